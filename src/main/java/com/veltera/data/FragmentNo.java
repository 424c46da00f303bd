/*
 * Gives each app screen a fixed integer code read through getValue; the codes skip 3 and 18, and
 * the news-activities entry uses 91 instead of a number between 9 and 10.
 */
package com.veltera.data;

public enum FragmentNo {

	fragNo01Login( 1),
	fragNo02Register(2),	
	fragNo04ForgetPassword(4),
	fragNo05ReLogin(5),
	fragNo06AccountBind(6),	
	fragNo07PhoneNBBind( 7),	
	fragNo08MainMenu(8),	
	fragNo09NewsList(9),	
	fragNo9_1NewsActivities(91),
	fragNo10NewsDetall(10),
	fragNo11PurchaseHistory(11),
	fragNo12Report(12),	
	fragNo13ReportHistory(13),
	fragNo14ContactCusService(14),
	fragNo15ChangePWD(15),
	fragNo16Tasks(16),
	fragNo17MissionPrizeList(17),
	fragNo19FansClub(19),
	fragNo20SMSAuth(20),	
	fragNo21EmailAuth(21),	
	fragNo22PaymentList(22),	
	fragNo23InviteFriend(23);	
    
    private int value;
    
	private FragmentNo(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }
}
