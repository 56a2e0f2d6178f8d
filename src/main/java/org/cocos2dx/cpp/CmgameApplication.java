/*
 * At application start, works out which mobile operator the SIM belongs to and prepares only that
 * operator's component. For CHANNEL_ID_cmcc it loads the native library "megjb", and for
 * CHANNEL_ID_unicom it initialises the Utils SDK with a result listener. For telecom, or when
 * there is no usable SIM, it does nothing. getOperatorChannelId supplies that decision by matching
 * the SIM operator code against fixed prefix lists.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sdkwrap.yxjd.SdkWrapApplication;
import com.unicom.dcLoader.Utils;

public class CmgameApplication extends SdkWrapApplication {
	public static final int CHANNEL_ID_cmcc = 1;
	public static final int CHANNEL_ID_unicom = 2;
	public static final int CHANNEL_ID_telecom = 3;
	@Override
	public void onCreate() {	
		
		// The channel id picks at most one of the two branches, so a device never loads the native
		// library and also initialises the SDK.
		int yunyingshang = getOperatorChannelId(this);
		if (yunyingshang == CHANNEL_ID_cmcc){
			
			System.loadLibrary("megjb");
		}
		else if (yunyingshang == CHANNEL_ID_unicom){
			
			Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
				
				@Override
				public void PayResult(String code, int flag, int flag1, String error) {
					
				}
			});
			
		}
		
	}
	
	/**
    * 获取运营商的channel_id,返回值为1,2,3,0.
    * cmcc=1;unicom=2;telecom=3;null=0;
    */

   public static int getOperatorChannelId(Context context) {           
       int channelId = 0;
       TelephonyManager phoneManager = (TelephonyManager) 
                                context.getSystemService(Context.TELEPHONY_SERVICE);
      String operator = phoneManager.getSimOperator();
      // An empty or missing operator string, or an absent SIM, returns 0 before any prefix is
      // compared.
      if (null == operator || operator.length() < 1 || (phoneManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT)) {
       return channelId;
      }
      // Matching uses startsWith, so an operator code of "46002" yields CHANNEL_ID_cmcc (1), while
      // a code in none of the lists leaves channelId at 0.
      if (operator.startsWith("46000") || operator.startsWith("46002")|| operator.startsWith("46007")
                                || operator.startsWith("46020")) {
      channelId = CHANNEL_ID_cmcc;
      } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
              channelId = CHANNEL_ID_unicom;
      } else if (operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011")) {
              channelId = CHANNEL_ID_telecom;
      }
       return channelId;       
   }

}
