package com.GarlaTro.MyAdLibrary;

public final class R {
	public static final class drawable {
		public static final int image_close=0x7f02004f;
		public static final int ad_ball_worlds=0x7f020000;
		public static final int ad_no_time_to_swipe=0x7f020004;
	}
	
	public static final class id {
		public static final int MyAd_Button_Close=0x7f0a003a;
		public static final int imageAd=0x7f0a0039;
		public static final int MyAd_View=0x7f0a0038;
	}
	
	public static final class layout {
		public static final int layout_my_ad=0x7f030006;
	}
	
	public static final class string {
		public static final int ad_package_com_chumagames_notimetoswipe=0x7f060002;
		public static final int ad_package_com_chumagames_ballworlds=0x7f060001;
	}
}
