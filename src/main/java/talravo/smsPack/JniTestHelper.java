/*
 * Static bridge between the game's native code and Android. The native-declared methods are
 * implemented outside Java, while the Java methods post requests to a Handler, log analytics
 * through UMGameAgent and MobclickAgent, and report device details. init must run first, because
 * every method that posts a message dereferences the stored Handler, and the pause and resume
 * hooks use the stored Activity. Purchase requests put the item id in the shared m_smsid field
 * before posting. The message's what code then tells the handler which action is meant.
 */
package talravo.smsPack;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;

public class JniTestHelper{


	public static native     void sendMac(String _id);
	public static native     void sendSDPath(String _id);
	
    private static Handler mJniHandler;
    /**
     * Written by setSMS and setSMSQD just before they post, so a second call before the handler
     * runs overwrites the earlier id.
     */
    public static int m_smsid;
    public static int jifen;
	static Activity instance;
	static Intent intent; 
	 public static void init(Activity _acty, Handler _handler) {
	        mJniHandler = _handler;
	        instance = _acty;
	    }  

    
    public static void setSMS(int id) {
    	m_smsid = id;

    	// Throws NullPointerException if init has not supplied a Handler. what = 1 separates this
    	// request from setSMSQD (0) and QuitGame (2).
    	Message msg = mJniHandler.obtainMessage();
    	msg.what = 1;
        msg.sendToTarget();
    }

    public static void setSMSQD(int id) {
    	m_smsid = id;

    	Message msg = mJniHandler.obtainMessage();
    	msg.what = 0;
        msg.sendToTarget();
    }
    
    /**
     * m selects the report and d is its number. Codes 1–3 log level start, fail and finish with d
     * as the level name, and 12–14 do the same with "boss" prefixed, so d=3 gives "boss3". Codes 4
     * and 7 send custom events, while 5, 6 and 8–11 log item use with d as the amount and 0 as the
     * last argument. Any other m does nothing.
     */
    public static void sendUM(int m,int d)
    { 
		switch (m)
			{
			 case 1:
				 {
				// 闯关起始情况 1 如果进入第一关
				UMGameAgent.startLevel(d+""); 
				}
				 break;
			 case 2:
				 {
				// 闯关失败情况2 如果进入第一关失败了，
				UMGameAgent.failLevel(d+""); 
				 }
				 break;
			case 3:
				{
				// 闯关成功情况
				UMGameAgent.finishLevel(d+"");
				}
				 break;
			case 4:
				{
				Map<String,String> m_um  = new HashMap<String,String>();
				m_um.put("farthest pass", d+"");
				// Uses AppActivity.d_activity as the context, not the Activity stored by init.
				MobclickAgent.onEvent(AppActivity.d_activity, "1",m_um);
				}
				 break;
			case 5:
				{
				UMGameAgent.use("zhaDan", d,0);
				}
				 break;
			case 6:
				{
				UMGameAgent.use("xingXing", d,0);
				}
				 break;
			case 7:
				{
				Map<String,String> m_um  = new HashMap<String,String>();
				m_um.put("wujin end pass", d+"");
				MobclickAgent.onEvent(AppActivity.d_activity, "2",m_um);
				}
				 break;
			case 8:
				{
				UMGameAgent.use("miniyaoshui", d,0);
				}
				 break;
			case 9:
				{
				UMGameAgent.use("jdf", d,0);
				}
				 break;
			case 10:
				{
				UMGameAgent.use("ptdx", d,0);
				}
				 break;
			case 11:
				{
				UMGameAgent.use("ptdf", d,0);
				}
				 break;
			
			 case 12:
			 {
			// 闯关起始情况 1 如果进入第一关
			UMGameAgent.startLevel("boss"+d+""); 
			}
			 break;
		 case 13:
			 {
			// 闯关失败情况2 如果进入第一关失败了，
			UMGameAgent.failLevel("boss"+d+""); 
			 }
			 break;
			 
		case 14:
			{
			// 闯关成功情况
			UMGameAgent.finishLevel("boss"+d+"");
			}
			 break;
		
			}
    }
    
    public static void sendAD(int m)
    { 
    }
    
    public static void QuitGame()
    {
    	Message msg = mJniHandler.obtainMessage();
    	msg.what =  2;  
    	msg.sendToTarget();
    }

    public static native void getZXCS(int appId,int areaCode,int channelType,String chnId,int userId,int userMoney,String hnUrl,String msgAddr);

    public static native void SoundOff();
    public static native void SoundOn();
    public static native void GetBuy();
    public static native void GeFailure();
    public static native void CocosBuyProp();
    public static native void CocosQuitGame();
    
    
    /**
     * The caller chooses the what code, so passing 2 posts the same message as QuitGame.
     */
    public static void setQuitGame(int m)
    {
        Message msg = mJniHandler.obtainMessage();
        msg.what = m;
        msg.sendToTarget();
    	 
    }
    
    
    public static void CocosOnPause()
    {
    	 UMGameAgent.onPause(instance);
    }

    public static void CocosOnResume()
    {
    	 UMGameAgent.onResume(instance);
    }
    
	public static void getMacAddr()
	{ 
        String mac = AppActivity.getLocalMacAddress();
        // Only the literal text "null" is filtered out, and every other value is handed to the
        // native sendMac.
        if(!"null".equals(mac))
        {
            sendMac(mac);
        }
    }
	
	public static String getSDPath()
	{ 
	        File sdDir = null;  
	        boolean sdCardExist = Environment.getExternalStorageState()   
	                            .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在  
	        if   (sdCardExist)   
	        {                                
	          sdDir = Environment.getExternalStorageDirectory();//获取跟目录  
	       }    
	        
	        // Returns null when external storage is not mounted and the root path otherwise. The
	        // path goes back to the caller rather than through sendSDPath.
	        return sdDir == null ? null : sdDir.toString();
	 }
}
