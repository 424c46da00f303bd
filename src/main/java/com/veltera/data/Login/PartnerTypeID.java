/*
 * Enumerates the account partner types with their integer codes, 1000 to 1007 and 1009.
 * fromInteger maps a code back to its constant, while getName and getImgName map a constant's code
 * to a display string and an image name through separate switch statements, so adding a constant
 * means adding a case in all three.
 */
package com.veltera.data.Login;

public enum PartnerTypeID {
	
	
	TYPE_MOBILE(1000),
	TYPE_EMAIL(1001),
	TYPE_OMG(1002),
	TYPE_FACEBOOK(1003),
	TYPE_GOOGLE(1004),
	TYPE_QUICKREG(1005),
	TYPE_ALLPAY(1006),
	TYPE_X2GAME(1007),
	TYPE_WASABII(1009);
	
	private int value;
	
	private PartnerTypeID(int value){
		this.value=value;
	}
	
	/**
	 * Returns null for any code without a case, for example 1008 or 0, rather than throwing.
	 */
	public static PartnerTypeID fromInteger(int x)
    {
        switch(x) {
        case 1000:
            return TYPE_MOBILE;
        case 1001:
            return TYPE_EMAIL;
        case 1002:
            return TYPE_OMG;
        case 1003:
            return TYPE_FACEBOOK;
        case 1004:
        	return TYPE_GOOGLE;
        case 1005:
        	return TYPE_QUICKREG;
        case 1006:
        	return TYPE_ALLPAY;
        case 1007:
        	return TYPE_X2GAME;
        case 1009:
        	return TYPE_WASABII;
        }
        return null;
    }
	
	public int getValue(){
		return value;
	}
	
	/**
	 * Every current constant has a case here, so the result is currently non-null; a new constant
	 * without a case here would get null.
	 */
	public String getName(){
		String name=null;
		switch(value) {
        case 1000:
            name= "手機號碼";
            break;
        case 1001:
            name= "電子郵件";
            break;
        case 1002:
            name= "OMG";
            break;
        case 1003:
            name= "Facebook";
            break;
        case 1004:
        	name= "Google";
        	break;
        case 1005:
        	name= "遊客體驗";
        	break;
        case 1006:
        	name= "歐付寶";
        	break;
        case 1007:
        	name= " ";
        	break;
        case 1009:
        	name= "Wasabii";
        	break;
        }
		return name;		
	}
	
	/**
	 * For 1002, 1005, 1007 and 1009, this returns the same string as getName.
	 */
	public String getImgName(){
		String name=null;
		switch(value) {
        case 1000:
            name= "icon_3";
            break;
        case 1001:
            name= "icon_6";
            break;
        case 1002:
            name= "OMG";
            break;
        case 1003:
            name= "icon_4";
            break;
        case 1004:
        	name= "icon_5";
        	break;
        case 1005:
        	name= "遊客體驗";
        	break;
        case 1006:
        	name= "icon_25";
        	break;
        case 1007:
        	name= " ";
        	break;
        case 1009:
        	name= "Wasabii";
        	break;
        }
		return name;		
	}

}
