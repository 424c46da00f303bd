/*
 * Holds one purchase record as four display strings; the constructor fills each field with fixed
 * text containing line breaks.
 */
package com.veltera.data;

public class InfoPurchaseHistory {
	public String mItem;  //購買品項
	public String mBuyTime;  //購買時間
	public String mMoney ;   //購買金額
	public String mTransactionID; //交易單號
	
	public InfoPurchaseHistory(){
		mItem  ="元寶30個 \nGoogle Play";
		mBuyTime = "2015/07/07 \n10:00:12" ;
		mMoney = "60\n";
		mTransactionID = "92015073000000715";
		
	}
}
