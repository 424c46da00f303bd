/*
 * Keeps saved login records in an SQLite table and mirrors the current login in a private
 * SharedPreferences file named "Preference". The constructor builds the inner SQLiteOpenHelper and
 * stores the context in a static field, so the static preference methods need some DatabaseManager
 * to have been constructed first, and the most recent construction supplies the context they use.
 * Write methods open the writable database and close it after each call, while read methods close
 * only their cursor. Static helpers also report the device language, OS release, app version name
 * and model.
 */
package com.veltera.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.veltera.data.Login.LoginInfo;
import com.veltera.data.Login.PartnerTypeID;
import com.veltera.tools.Glog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DatabaseManager {
	
	/**
	 * Caps the rows that getDBLoginInfoList and getAccountList return, because "LIMIT 5" is
	 * appended to their order-by argument; inserts are not capped, so the table can hold more rows
	 * than those reads return.
	 */
	public static final int LOGININFO_MAX_LIMITS = 5;
	public static final int NULLNUMBER = 5566;
	
	//Table_LoginInfo Filed-表格欄位
	public final static String EMP_MID	= "mMID";
	/**
	 * Column names for the LoginInfo table; the SharedPreferences methods below use the same
	 * strings as literal keys, so renaming a constant here does not rename those keys.
	 */
	public final static String EMP_XID	= "mXID";
	public final static String EMP_GID	= "mGID";
	public final static String EMP_Account = "mAccount";
	public final static String EMP_PartnerTypeID	= "mPartnerTypeID";
	public final static String EMP_PartnerTypeName	= "mPartnerTypeName";
	public final static String EMP_AuthToken	= "mAuthToken";
	
	//Table -表格名稱
	public static final String TABLE_LOGININFO = "LoginInfo";
	/**
	 * Created with LoginInfo in onCreate; delOnly drops and recreates only LoginInfo, so rows in
	 * this table survive deleteTable.
	 */
	public static final String TABLE_REMOVE_LIST = "remove_list";
	
	private DatabaseHelper mDbHelper; 
	/**
	 * Static and overwritten by every constructor call; the static getters and setters read it,
	 * and it is null until the first instance exists, so those calls throw NullPointerException
	 * before then.
	 */
	private static Context mcontext = null;

	/**
	 * Building the helper runs its chmod processes here, but the database file is only created,
	 * through onCreate, on the first getReadableDatabase or getWritableDatabase call.
	 */
	public DatabaseManager(Context context) {
		mDbHelper = new DatabaseHelper(context);
		mcontext = context;
	}
	
	
	private class DatabaseHelper extends SQLiteOpenHelper {
		
		private final String TAG = DatabaseHelper.class.getSimpleName(); 
		private static final String DB_FILE = "Robin.db";
		/**
		 * onUpgrade does nothing, so raising this number would not change the schema of an
		 * existing database.
		 */
		private static final int DB_VERSION = 1;
		/**
		 * dbPath and assetPath are read only by checkExists.
		 */
		private final String dbPath;
		private final String assetPath;
		private final Context context;
		
		/**
		 * The AUTOINCREMENT _id records insertion order, which the list queries sort by; the tab
		 * characters are plain whitespace to SQLite. The account column is not unique, so one
		 * account can be stored in several rows and the by-account update and delete then affect
		 * all of them.
		 */
		private static final String SQLCMD_CREATE_TABLE_LOGININFO =
		"CREATE TABLE " + TABLE_LOGININFO + "("
				+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "				
				+ EMP_MID						+ "\t\t\t\t\t    INTEGER\t, "
				+ EMP_XID						+ "\t\t\t\t\t    INTEGER\t, "
				+ EMP_GID						+ "\t\t\t\t\t    INTEGER\t, "				
				+ EMP_Account					+ "\t\t\t\t    VARCHAR(128) NULL\t, "	
				+ EMP_PartnerTypeID				+ "\t\t\tINTEGER\t\t\t\t, "
				+ EMP_PartnerTypeName			+ "\t\t\tVARCHAR(128) NULL\t, "				
				+ EMP_AuthToken					+ "\t\t\t    VARCHAR(128) NULL\t"
				+ " );";		
	
	
		/**
		 * uid is the primary key, so inserting a uid that is already present fails.
		 */
		private static final String SQLCMD_CREATE_TABLE_REMOVE_LIST =
		"CREATE TABLE " + TABLE_REMOVE_LIST + "("
				+ "uid VARCHAR(20)          NOT NULL PRIMARY KEY "
				+ ")";
        /**
         * "if exists" lets delOnly run even when LoginInfo is absent.
         */
        private static final String SQLCMD_DROP_TABLE_LOGININFO = "drop table if exists " + TABLE_LOGININFO + ";";
		
        public DatabaseHelper(Context context) {
        super(context, DB_FILE,null,DB_VERSION);
        this.context = context;
        this.assetPath = "/mnt/sdcard/X2Game/";
        this.dbPath = "/data/data/" + context.getApplicationContext().getPackageName() + "/databases/" + DB_FILE;
        
        // Mode 600 leaves the database file readable and writable only by its owner; the path
        // comes from getDatabasePath.
        String[] command = {"/system/bin/chmod","600",context.getDatabasePath(DB_FILE).getPath()};    
        try {
			Process chmod = Runtime.getRuntime().exec(new String[] {"chmod","600",command[2]});
			// waitFor blocks construction until chmod exits, and destroy then releases the
			// process.
			chmod.waitFor();
			chmod.destroy();
		} catch (IOException | InterruptedException e1) {
			e1.printStackTrace();
		}  
        
        Process result;
		try {            
            // Runs chmod a second time by its absolute path and reads its standard output.
            result = Runtime.getRuntime().exec(command);          
            BufferedReader reader = new BufferedReader(new InputStreamReader(result.getInputStream()));          
            String info = "";          
            String line;          
            
            // Each output line is logged at warn level under "myApp"; reading the stream to its
            // end before waitFor keeps the child from stalling on a full output pipe.
            while ((line = reader.readLine()) != null) {              
                info.concat(line + "\n");              
                Log.w("myApp", "[[output]]:" + line);          
            } 
            reader.close();          

            try {            
                result.waitFor();          
                } catch (InterruptedException e) {                         
                    e.printStackTrace();          
                    }      
        } catch (IOException e) {            
        	e.printStackTrace();       
	   }  
       } 
				

		@SuppressWarnings("unused")
		private void checkExists(){
			Glog.D(TAG,"checkExists()");
			File dbFile = new File(dbPath);
			if(!dbFile.exists()){
				Glog.D(TAG,"creating database..");
				dbFile.getParentFile().mkdirs();
				try {
					copyStream(context.getAssets().open(assetPath), new FileOutputStream(dbFile));
				} catch (IOException e) {
					e.printStackTrace();
				}
				Glog.D(TAG,assetPath + " has been copied to " + dbFile.getAbsolutePath());
			}
		}
		
		@SuppressWarnings("unused")
		private void copyStream(InputStream is , OutputStream os) throws IOException {
			byte[] buf = new byte[1024];
			while(true){
				int c;
				c = is.read(buf);
				if(c == -1){
					break;
				}
				os.write(buf, 0, c);
			}
			is.close();
			os.close();
		} 
			
		@Override
		public void onCreate(SQLiteDatabase db) {
		    db.execSQL(SQLCMD_CREATE_TABLE_LOGININFO);
		    db.execSQL(SQLCMD_CREATE_TABLE_REMOVE_LIST);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			return ;
		}
		
		/**
		 * Clears LoginInfo by dropping and recreating it; remove_list is left untouched.
		 */
		public void delOnly(SQLiteDatabase db) {
		    db.execSQL(SQLCMD_DROP_TABLE_LOGININFO);
		    onOnly(db);
		}
		
		/**
		 * Uses plain CREATE TABLE, so it fails if LoginInfo already exists and depends on delOnly
		 * having dropped it first.
		 */
		public void onOnly(SQLiteDatabase db) {
		    db.execSQL(SQLCMD_CREATE_TABLE_LOGININFO);;
		}
		
	} 
	

    /**
     * Returns only the language code of the default Locale, such as "en", without country.
     */
    public static String get_language() {
        Locale l = Locale.getDefault();
        return l.getLanguage();
    }

    public static String get_osver() {
        return android.os.Build.VERSION.RELEASE;
    }
	
    /**
     * Returns versionName, or "" when it is empty or null or when the lookup throws.
     */
    public static String get_appver(Context context) {
        String result = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
             result= info.versionName;
             if(TextUtils.isEmpty(result))
            	 result = "";
           } catch (Exception e) {
           e.printStackTrace();
         }

        return result;
    }
    
	/**
	 * Percent-encodes spaces only, so a model "A B C" becomes "A%20B%20C"; other characters pass
	 * through unchanged.
	 */
	public static String get_model()
	{

		String name = android.os.Build.MODEL;
		name = name.replace(" ", "%20");
		return name;
	}

	/**
	 * Returns "" when no account has been stored.
	 */
	public static String getLoginAccount() {
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getString("mAccount", "");
	}
	
	/**
	 * Logout is the only method in this class that writes mPassword, and it sets it to "".
	 */
	public static String getLoginPassword() {
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getString("mPassword", "");
	}
	
	/**
	 * commit writes the value synchronously before returning.
	 */
	public static void setSPLoginInfoByPartnerTypeID(int mPartnerTypeID) {
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		settings.edit().putInt("mPartnerTypeID", mPartnerTypeID).commit();
	}	
		
	/**
	 * Unpacks the record into the full overload; a SQLException from the insert is printed and
	 * dropped, so the caller gets no row id or error.
	 */
	public void addDBLoginInfo(LoginInfo loginInfo) {
		try {
			addDBLoginInfo(loginInfo.getMID(), loginInfo.getXID(), loginInfo.getGID(), loginInfo.getAccount(), loginInfo.getPartnerTypeID().getValue(), loginInfo.getPartnerTypeName(), loginInfo.getAuthToken());
		} 
		catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * insertOrThrow returns the new _id and throws SQLException if the insert fails; the database
	 * is closed after each insert.
	 */
	public long addDBLoginInfo(int mMID, int mXID, int mGID, String mAccount, int mPartnerTypeID, String mPartnerTypeName, String mAuthToken) throws SQLException {
		long result = 0;
	  	SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();		
		values.put(EMP_MID, mMID);
		values.put(EMP_XID, mXID);
		values.put(EMP_GID, mGID);
		values.put(EMP_Account, mAccount);
		values.put(EMP_PartnerTypeID, mPartnerTypeID);
		values.put(EMP_PartnerTypeName, mPartnerTypeName);
		values.put(EMP_AuthToken, mAuthToken);
		result = db.insertOrThrow(TABLE_LOGININFO, null, values);		  
		db.close();		
		return result;
	}
	
	/**
	 * Searches only the rows getDBLoginInfoList returns, so with six saved rows an account stored
	 * in the sixth is not found and null is returned; otherwise returns the first match by _id.
	 */
	public LoginInfo getDBLoginInfoByAccount(String mAccount) {
		LoginInfo buf = null;
		for (LoginInfo tmp : getDBLoginInfoList()) {

			if (tmp.getAccount().equals(mAccount)) {
				buf = tmp;
				break;
			}
			
		}
		
		return buf;
	}
	
	/**
	 * The order-by argument "_id LIMIT 5" both sorts by insertion order and caps the rows. Cursor
	 * indexes 1 to 7 follow the projection order, with index 0 being _id, which is not passed to
	 * LoginInfo.
	 */
	public List<LoginInfo> getDBLoginInfoList() {
		List<LoginInfo> list = Collections.synchronizedList( new ArrayList<LoginInfo>());		
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE_LOGININFO, new String[] { "_id", EMP_MID, EMP_XID, EMP_GID, EMP_Account, EMP_PartnerTypeID, EMP_PartnerTypeName, EMP_AuthToken }, null, null, null, null, "_id LIMIT " + LOGININFO_MAX_LIMITS);

		while (cursor.moveToNext()) {
			list.add(new LoginInfo(cursor.getInt(1) , cursor.getInt(2), cursor.getInt(3), cursor.getString(4), PartnerTypeID.fromInteger(cursor.getInt(5)), cursor.getString(6), cursor.getString(7)));	      
		}
	    cursor.close();
	    
	    return list;
	}

	/**
	 * EXISTS yields one row holding 1 or 0; the cursor is closed on both return paths.
	 */
	public boolean haveAnyLoginInfo() {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT EXISTS (SELECT 1 FROM "+ TABLE_LOGININFO +")", null);
		if (cursor != null && cursor.moveToNext() && cursor.getInt(0) != 0) {			
			cursor.close();
			return true;
		}		
		if (cursor != null) cursor.close();
		return false;
	}
	
	/**
	 * Returns the name from the first matching row, or null when none match; String.valueOf turns
	 * a null account into the text "null", which is then the value matched.
	 */
	public String getPartnerTypeNameByAccount(String mAccount) {
		String result = null;
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT " + EMP_PartnerTypeName + " From " + TABLE_LOGININFO + " WHERE " + EMP_Account + "=?", new String[] { String.valueOf(mAccount) });
		if (cursor.moveToNext()) {				
			result = cursor.getString(0);
			cursor.close();
		}
		else{
			cursor.close();
		}
		return result;
	}
	
	/**
	 * update returns the number of rows changed, narrowed to short; every row with that account
	 * gets the new token.
	 */
	public Short updateAuthTokenByAccount(String mAccount, String newAuthToken) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(EMP_AuthToken, newAuthToken);	
		Short result = (short) db.update(TABLE_LOGININFO, values, EMP_Account + " = ?", new String[] { String.valueOf(mAccount) });
		db.close();
		
		return result;
	}
	
	/**
	 * Removes every row with that account and returns how many were deleted.
	 */
	public int deleteDBLoginInfoByAccount(String mAccount) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		int result = 0;
		result = db.delete(TABLE_LOGININFO, EMP_Account + " = ?", new String[] { String.valueOf(mAccount) });
		db.close();
		return result;
	}
	
	/**
	 * True when at least one row has the account.
	 */
	public boolean haveLoginInfoByAccount(String mAccount) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_LOGININFO + " WHERE " + EMP_Account + "=?", new String[] { String.valueOf(mAccount) });		
		boolean result = cursor.moveToNext();
		cursor.close();
		return result;
	}
	
	/**
	 * Uses the same order and limit as getDBLoginInfoList, so both return the same accounts in the
	 * same order.
	 */
	public List<String> getAccountList() {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE_LOGININFO, new String[] { "_id", EMP_Account }, null, null, null, null, "_id LIMIT " + LOGININFO_MAX_LIMITS);

		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			list.add(cursor.getString(1));
		}
	    cursor.close();
		return list;
	}
	
	public void deleteTable() {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		mDbHelper.delOnly(db);
		db.close();
	}
 
    /**
     * Clears only the password; the other stored login fields stay.
     */
    public void Logout() {
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);    	
		settings.edit().putString("mPassword", "").commit();
    }
	
    /**
     * Each single-field setter commits one key synchronously, so setSPLoginInfo performs seven
     * separate commits.
     */
    public void setSPLoginInfoByMID(int mMID){		
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);    	
		settings.edit().putInt("mMID", mMID).commit();    	
    }
    
    public void setSPLoginInfoByXID(int mXID){		
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);    	
		settings.edit().putInt("mXID", mXID).commit();    	
    }
    public void setSPLoginInfoByGID(int mGID){   	
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);    	
		settings.edit().putInt("mGID", mGID).commit();    	
    }
    
    public void setSPLoginInfoByAccount(String mAccount){    	
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);    	
		settings.edit().putString("mAccount", mAccount).commit();    	
    }
    
    public void setSPLoginInfoByPartnerTypeName(String mPartnerTypeName){   	
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);    	
		settings.edit().putString("mPartnerTypeName", mPartnerTypeName).commit();    	
    }
    
    public void setSPLoginInfoByAuthToken(String mAuthToken){   	
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);    	
		settings.edit().putString("mAuthToken", mAuthToken).commit();    	
    }
    
    public void setSPLoginInfo(int mMID, int mXID, int mGID, String mAccount, int mPartnerTypeID, String mPartnerTypeName, String mAuthToken) {
    	setSPLoginInfoByMID(mMID); 
    	setSPLoginInfoByXID(mXID); 
    	setSPLoginInfoByGID(mGID); 
    	setSPLoginInfoByAccount(mAccount); 
    	setSPLoginInfoByPartnerTypeID(mPartnerTypeID); 
    	setSPLoginInfoByPartnerTypeName(mPartnerTypeName);
    	setSPLoginInfoByAuthToken(mAuthToken);
    }
    
    /**
     * Fields that were never stored come back as 0 or "".
     */
    public LoginInfo getSPLoginInfo() {
    	return new LoginInfo(getSPLoginInfoMID(), getSPLoginInfoXID(), getSPLoginInfoGID(), getSPLoginInfoAccount(), PartnerTypeID.fromInteger(getSPLoginInfoPartnerTypeID()), getSPLoginInfoPartnerTypeName(), getSPLoginInfoAuthToken());
    }

    public void setSPLoginInfo(LoginInfo loginInfo) {
    	setSPLoginInfo(loginInfo.getMID(), loginInfo.getXID(), loginInfo.getGID(), loginInfo.getAccount(), loginInfo.getPartnerTypeID().getValue(), loginInfo.getPartnerTypeName(), loginInfo.getAuthToken());
    }
    
    /**
     * Writes -1 and "" instead of removing keys, so after this call getSPLoginInfoMID returns -1,
     * not its default of 0.
     */
    public void deleteSPLoginInfo() {
    	setSPLoginInfoByMID(-1); 
    	setSPLoginInfoByXID(-1); 
    	setSPLoginInfoByGID(-1); 
    	setSPLoginInfoByAccount(""); 
    	setSPLoginInfoByPartnerTypeID(-1); 
    	setSPLoginInfoByPartnerTypeName("");
    	setSPLoginInfoByAuthToken("");
    }
	
    /**
     * Each getter reopens the "Preference" file, and the integer getters default to 0 when the key
     * is missing.
     */
    public int getSPLoginInfoMID(){
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getInt("mMID",0);
    }

    public int getSPLoginInfoXID(){
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getInt("mXID",0);
    }
	
    public int getSPLoginInfoGID(){
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getInt("mGID",0);
    }
	
    public String getSPLoginInfoAccount(){
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getString("mAccount","");
    }
	
    public int getSPLoginInfoPartnerTypeID(){
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getInt("mPartnerTypeID",0);
    }
	
    public String getSPLoginInfoPartnerTypeName(){
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getString("mPartnerTypeName","");
    }
	
    public String getSPLoginInfoAuthToken(){
		SharedPreferences settings = mcontext.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		return settings.getString("mAuthToken","");
    }
}
