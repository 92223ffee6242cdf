/*
 * Hosts the Cocos2d-x game activity and serves as the Java side of its native bridge. Native code
 * calls the public *_jni, show and set methods, which mostly store their arguments in fields and
 * post a message code to the main-thread handler, where the Android work happens. That work covers
 * building and toggling AdMob banner, interstitial and exit-dialog ads, opening market, YouTube
 * and web intents, reading and starting in-app purchases through mService, and showing save
 * toasts. Results go back through the static native methods. The shared preferences file
 * "Cocos2dxPrefsFile" carries the view heights, is_purchase and is_korean between calls, and
 * onCreate must run initInfo before set_ads_jni so the ad unit ids are set.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kigle.pororo.dino.sketchbook.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Values accepted by set_ads_jni. ADS_NO skips all ad setup, ADS_ALL builds both banner and
	 * interstitial, and ADS_INTERSTITIAL or ADS_BANNER builds only that one; the exit-dialog ad is
	 * built for every value except ADS_NO.
	 */
	public static final int ADS_ALL = 0;
    public static final int ADS_NO = -1;
    public static final int ADS_INTERSTITIAL = 1;
    public static final int ADS_BANNER = 2;
	/**
	 * Codes handed to nativePurcaseResult. PURCHASE_SUCCESS_ALREADY comes from the owned-items
	 * check in MSG_PURCHASE_NO_ADS1, PURCHASE_SUCCESS from onActivityResult, and PURCHASE_FAIL
	 * from any failure path.
	 */
	public static final int PURCHASE_FAIL = -1;
	public static final int PURCHASE_SUCCESS = 1;
	public static final int PURCHASE_SUCCESS_ALREADY = 0;
	/**
	 * Set to this activity in onCreate and returned by cppCall_logsth, so it stays null until
	 * onCreate has run.
	 */
	public static Object activity;

	/**
	 * With a single constant, the switch in initInfo always takes the DINO_SKETCH branch.
	 */
	enum AppTarget {
		DINO_SKETCH  // 스케치로 귀여운 공룡 그리기
	};

	private String ANALYTICS_KEY;

	/**
	 * Filled by initInfo and read only when the matching ad is built: ADMOB_ID in set_ads_jni, the
	 * others in the MAKE_BANNER, MAKE_INTERSTITIAL and MAKE_FINISH handler cases.
	 */
	private String ADMOB_ID;
	private String ADMOB_BANNER;
	private String ADMOB_INTERSTITIAL;
	private String ADMOB_FINISH;

	void initInfo() {
        AppTarget my_target = AppTarget.DINO_SKETCH;
        
		switch(my_target){
		case DINO_SKETCH :
			ADMOB_ID = "ca-app-pub-0000000000000000~0000000000";
			ADMOB_BANNER = "ca-app-pub-0000000000000000/0000000000"; // 배너
			ADMOB_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000001"; // 전면
			ADMOB_FINISH = "ca-app-pub-0000000000000000/0000000002"; // 종료
			break;
		}
	}

	/**
	 * Static so native code can fetch the running instance without holding one; returns null
	 * before onCreate.
	 */
	public static Object cppCall_logsth()
	{
		return activity;
	}

	/**
	 * Message codes for the handler below, grouped by thousands: store and links, YouTube, web,
	 * ads, purchase and save.
	 */
	private final int MSG_UPDATE_APP = 2000;
	private final int MSG_MOVE_APP = 2001;
	private final int MSG_MOVE_COMPANY = 2002;

	// Youtube
	private final int MSG_MOVE_YOUTUBE_CHANNEL = 3000;
	private final int MSG_MOVE_YOUTUBE_VIDEO = 3001;

	// 웹
	private final int MSG_MOVE_WEB = 4000;

	// 광고
	private final int MSG_ADS_MAKE_BANNER = 5001;
	private final int MSG_ADS_SHOW_BANNER = 5002;
	private final int MSG_ADS_HIDE_BANNER = 5003;

	private final int MSG_ADS_MAKE_INTERSTITIAL = 5100;
	private final int MSG_ADS_SHOW_INTERSTITIAL = 5101;

	private final int MSG_ADS_MAKE_FINISH = 5200;
	private final int MSG_ADS_SHOW_FINISH = 5201;
	private final int MSG_ADS_HIDE_FINISH = 5202;

	// 결재
	private final int MSG_PURCHASE_NO_ADS1 = 6000;
	private final int MSG_PURCHASE_NO_ADS2 = 6001;
	private final int MSG_GET_PURCHASE = 6002;

	// 저장
	private final int MSG_SAVE_SUCCESS = 7000;
	private final int MSG_SAVE_FAIL = 7001;

	/**
	 * Each is created by its MAKE handler case and stays null until then, which is why the
	 * lifecycle methods and setBannerVisible test for null first.
	 */
	AdView _adView = null;
	InterstitialAd interstitial = null;
	RelativeLayout _finishLayout = null;
	AdView _finishAdView = null;

	/**
	 * Created while the activity is constructed on the main thread, so it uses the main looper and
	 * every case runs on the UI thread, whichever thread posted the message. purchase_result
	 * starts as PURCHASE_FAIL and changes only when owned items are found.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int purchase_result = PURCHASE_FAIL;

			switch (msg.what) {
			
			// 업데이트
			case MSG_UPDATE_APP : {
				// Opens this app's own store page, built from getPackageName().
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goToMarket);
				break;
			}
			
			// 다른 앱 설치 유도 팝업을 위한 설치 또는 해당 마켓으로 이동 인텐트
			case MSG_MOVE_APP : {
				// getApplicationInfo throws NameNotFoundException when the package is missing,
				// which sends control to the market fallback below. _package_name is read at
				// handling time, so if move_app_jni is called twice before the message runs, both
				// messages use the later name.
				PackageManager manager = getPackageManager(); 
                try { 
                	// 미리 설치되어있는지 확인 : app설치가 안되어있을 경우 오류를 캐치하여 예외처리 구문으로 이동
                    manager.getApplicationInfo(_package_name, PackageManager.GET_META_DATA); 

                    Intent i = getPackageManager().getLaunchIntentForPackage(_package_name); 
                    startActivity(i);
                } catch (PackageManager.NameNotFoundException e) { 
                    e.printStackTrace();         	
                	
                	// 해당 App이 설치되어 있지 않음 예외처리 : market 호출
                	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + _package_name)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
                	startActivity(intent); 
                }                         	
				break;
			}
			
			// 회사 찾아가기
			case MSG_MOVE_COMPANY : {
				// Opens a store search for the publisher named in _company_name, which
				// move_company_jni sets just before posting.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + _company_name)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
				break;
			}
			
			// Youtube
            // 유튜브 가기
			case MSG_MOVE_YOUTUBE_CHANNEL : {
				// Pinning the YouTube app package makes startActivity throw when that app is
				// absent; the catch then sends the same channel URL without a package, so any app
				// that handles the link can open it.
				Intent accessYoutube = new Intent(Intent.ACTION_VIEW);
				accessYoutube.setPackage("com.google.android.youtube");
			    accessYoutube.setData(Uri.parse("https://www.youtube.com/channel/" + _youtube_key));
			    try {
			    	startActivity(accessYoutube);
				} catch (Exception ex) {
					 Intent accessYoutube11 = new Intent(Intent.ACTION_VIEW);
					 accessYoutube11.setData(Uri.parse("https://www.youtube.com/channel/" + _youtube_key)); 
					 startActivity(accessYoutube11); 
				}
				break;
			}

			// 유튜브 비디오 보기
			case MSG_MOVE_YOUTUBE_VIDEO : {
				// Same two-step approach as the channel case, but with a watch URL built from
				// _youtube_key as the video id.
				Intent accessYoutube2 = new Intent(Intent.ACTION_VIEW);
				accessYoutube2.setPackage("com.google.android.youtube");
				accessYoutube2.setData(Uri.parse("https://www.youtube.com/watch?v=" + _youtube_key));
				
			    try {
			    	startActivity(accessYoutube2);
				} catch (Exception ex) {
					 Intent accessYoutube22 = new Intent(Intent.ACTION_VIEW);
					 accessYoutube22.setData(Uri.parse("https://www.youtube.com/watch?v=" + _youtube_key)); 
					 startActivity(accessYoutube22); 
				}
				
				
				break;
			}
			
			// Web
			case MSG_MOVE_WEB : {
				// _web_url comes from move_web_jni and is parsed as given, with no scheme check.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(_web_url));			
				startActivity(intent);
				
				break;
			}
			
			// A full-screen transparent RelativeLayout is layered over the content so the banner
			// can be anchored to the bottom centre without touching the GL view.
			case MSG_ADS_MAKE_BANNER : {			
			    // add a view group
				RelativeLayout _view = new RelativeLayout(AppActivity.this);										
			    addContentView(_view, new ViewGroup.LayoutParams(
			            ViewGroup.LayoutParams.MATCH_PARENT,
			            ViewGroup.LayoutParams.MATCH_PARENT));			    
			    _view.bringToFront();
			    
				// view set
			    _view.setBackgroundColor(Color.TRANSPARENT);
			    
			    ////////////////////////////////////////////////////////
			    // AdMob
			    // load adview
			    _adView = new AdView(Cocos2dxActivity.getContext());
			    _adView.setAdUnitId(ADMOB_BANNER);
			    _adView.setAdSize(AdSize.SMART_BANNER);
			    			
			    // size 구하기 
			    DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
			    // Worked example: a 1080-pixel-high display with a 90-pixel banner and no
			    // navigation bar gives adheight 90, big 1080 and small 990. If
			    // getNavigationBarHeight returns 48, adheight becomes 42, big 1128 and small 1038.
			    int adheight = _adView.getAdSize().getHeightInPixels(AppActivity.this) - getNavigationBarHeight(Cocos2dxActivity.getContext());
			    _view_height_big = metrics.heightPixels + getNavigationBarHeight(Cocos2dxActivity.getContext());
			    _view_height_small = metrics.heightPixels - adheight;
			    
			    // Both heights are stored in the shared preferences file that the purchase and
			    // language flags also use.
			    SharedPreferences prefs = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
			    SharedPreferences.Editor editor = prefs.edit();
			    editor.putInt("view_height_small", _view_height_small);
			    editor.putInt("view_height_big", _view_height_big);
			    editor.commit();
			    
			 // AdListener 설정
			   _adView.setAdListener(new AdListener() {
			       @Override
			       public void onAdClosed() {
			           super.onAdClosed();
			       }

			       @Override
			       public void onAdFailedToLoad(int errorCode) {
			           super.onAdFailedToLoad(errorCode);

               	   Log.d("cocos", "banner 222 === " + errorCode);
			       }

			       @Override
			       public void onAdLeftApplication() {
			           super.onAdLeftApplication();
			       }

			       @Override
			       public void onAdOpened() {
			           super.onAdOpened();
			       }

			       @Override
			       public void onAdLoaded() {
			           super.onAdLoaded();

              	   		Log.d("cocos", "banner 111");
			       }
			   });			   
			    			    
			    // put it in the center of screen below
			    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    
			    // set to _view 
			    _view.addView(_adView, params);			    			    
			   
   			    // Every ad request in this class is built the same way, with the
   			    // is_designed_for_families extra and child-directed treatment set.
   			    Bundle extras = new Bundle();
  			  	extras.putBoolean("is_designed_for_families", true);
			    
			    AdRequest adRequest = new AdRequest.Builder()
			    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
			    .tagForChildDirectedTreatment(true)
			    .build();
			    _adView.loadAd(adRequest);			    			    
			    
			    // The banner starts hidden; only MSG_ADS_SHOW_BANNER makes it visible, and that
			    // case also shrinks the GL view.
			    _adView.setVisibility(View.INVISIBLE);

				break;
			}			
			
			// 배너광고
			case MSG_ADS_SHOW_BANNER : {
				// Dereferences _adView, so MSG_ADS_MAKE_BANNER must have been handled first. The
				// GL surface height drops to _view_height_small so the bottom strip is left to the
				// banner.
				_adView.setVisibility(View.VISIBLE);
				
				final Cocos2dxGLSurfaceView realview = getGLSurfaceView();
				ViewGroup.LayoutParams layoutParams = realview.getLayoutParams();
			    layoutParams.height = _view_height_small;				
			    realview.setLayoutParams(layoutParams);
			    
				break;
			}
			
			// Restores the GL surface to _view_height_big, the value computed when the banner was
			// built.
			case MSG_ADS_HIDE_BANNER : {
				_adView.setVisibility(View.INVISIBLE);
				
				final Cocos2dxGLSurfaceView realview = getGLSurfaceView();
				ViewGroup.LayoutParams layoutParams = realview.getLayoutParams();
			    layoutParams.height = _view_height_big;	
			    realview.setLayoutParams(layoutParams);

			    break;
			}
			
			// 전면광고
			case MSG_ADS_MAKE_INTERSTITIAL : {
				////////////////////////////////////////////////////////
				// AdMob
				interstitial = new InterstitialAd(getApplicationContext());				
		        interstitial.setAdUnitId(ADMOB_INTERSTITIAL);
		        
   			    Bundle extras = new Bundle();
  			  	extras.putBoolean("is_designed_for_families", true);
			    AdRequest adRequest = new AdRequest.Builder()
			    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
			    .tagForChildDirectedTreatment(true)
			    .build();
		        interstitial.loadAd(adRequest);

		        // Closing the ad and failing to load both call finishFullAds. That method returns
		        // at once unless showFullAds set isShowFullAds, so a failed load only notifies
		        // native code while a show is pending.
		        interstitial.setAdListener(new AdListener() {
				       @Override
				       public void onAdClosed() {
				           super.onAdClosed();                       		                       	   
	            		// 광고가 모두 닫힐 경우				            		
				       	finishFullAds();
				       }

				       @Override
				       public void onAdFailedToLoad(int errorCode) {
				           super.onAdFailedToLoad(errorCode);

               	   		finishFullAds();
               	   		
               	   		Log.d("cocos", "interstitial onAdFailedToLoad");
				       }

				       @Override
				       public void onAdLeftApplication() {
				           super.onAdLeftApplication();
				       }

				       @Override
				       public void onAdOpened() {
				           super.onAdOpened();
				       }

				       @Override
				       public void onAdLoaded() {
				           super.onAdLoaded();
				           
				    	   Log.d("cocos", "interstitial onAdLoaded");
				       }
				   });	        

				break;
			}
			
			case MSG_ADS_SHOW_INTERSTITIAL : {				
				// When no ad is ready, finishFullAds runs right away, so the native side gets its
				// finish callback without an ad on screen.
				if( interstitial == null ) {
					finishFullAds();
				}
				else {
					if(interstitial.isLoaded()) {
						interstitial.show();
					}
					else {
						finishFullAds();
					}
				}				
				
				break;
			}

			case MSG_ADS_MAKE_FINISH : {
				// Worked example: at density 2.0, dpToPx(250) gives 500, so two ad heights need
				// 1000 pixels. A 1080-pixel-high display picks finish_layout_big, and a 720-pixel
				// one picks finish_layout.
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);

				int heightPx = metrics.heightPixels;
				int adsPx = dpToPx(250);
				
				Log.d("cocos", "heightPx === " + heightPx);
				Log.d("cocos", "adsPx === " + adsPx);

				boolean bBig = true;
				if(adsPx * 2 > heightPx) {
					bBig = false;
				}
				
				// Inflating with a null parent drops the root's layout params, so match-parent
				// params are set by hand before the hidden layout is added to mFrameLayout.
				LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if(bBig)
					_finishLayout = (RelativeLayout)inflater.inflate(R.layout.finish_layout_big, null);
				else
					_finishLayout = (RelativeLayout)inflater.inflate(R.layout.finish_layout, null);
				
		        _finishLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));				
				_finishLayout.setVisibility(View.INVISIBLE);
				mFrameLayout.addView(_finishLayout);
				
				// 종료 버튼 가져오기
				Button finish_yes = _finishLayout.findViewById(R.id.finish_yes);
				Button finish_no = _finishLayout.findViewById(R.id.finish_no);
				
				// 한국어 설정
				SharedPreferences prefs = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
				int is_korean = prefs.getInt("is_korean", 1);
				if( is_korean == 1 ) {
					TextView text1 = _finishLayout.findViewById(R.id.text1);
					text1.setText("정말 종료하시겠습니까?");
					
					finish_yes.setText("네");
					finish_no.setText("아니오");
				}
				
				
				// 종료.
				finish_yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							android.os.Process.killProcess(android.os.Process.myPid());
					}
				});			
				
				// 돌아가기
				finish_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.sendEmptyMessage(MSG_ADS_HIDE_FINISH);
						nativeFinishHide();				
					}
				});			
				
				////////////////////////////////////////////////////////
				// AdMob
				_finishAdView = new AdView(Cocos2dxActivity.getContext());
				_finishAdView.setAdUnitId(ADMOB_FINISH);
				_finishAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				
				// AdListener 설정
				_finishAdView.setAdListener(new AdListener() {
				       @Override
				       public void onAdClosed() {
				           super.onAdClosed();
				       }

				       @Override
				       public void onAdFailedToLoad(int errorCode) {
				           super.onAdFailedToLoad(errorCode);

	               	   Log.d("cocos", "finish onAdFailedToLoad === " + errorCode);
				       }

				       @Override
				       public void onAdLeftApplication() {
				           super.onAdLeftApplication();
				       }

				       @Override
				       public void onAdOpened() {
				           super.onAdOpened();

	              	   	Log.d("cocos", "finish onAdOpened");
				       }

				       @Override
				       public void onAdLoaded() {
				           super.onAdLoaded();

	              	   		Log.d("cocos", "finish onAdLoaded");
				       }
				});	
				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);				    
				if(bBig) {
					RelativeLayout insertPoint = _finishLayout.findViewById(R.id.finish_ads_big);
					insertPoint.addView(_finishAdView, params);
				}
				else {
					RelativeLayout insertPoint = _finishLayout.findViewById(R.id.finish_ads);
					insertPoint.addView(_finishAdView, params);
				}

				Bundle extras = new Bundle();
			  	extras.putBoolean("is_designed_for_families", true);
			  	AdRequest adRequest = new AdRequest.Builder()
			    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
			    .tagForChildDirectedTreatment(true)
			    .build();
				_finishAdView.loadAd(adRequest);
				
				break;
			}
			
			case MSG_ADS_SHOW_FINISH : {
				// _finishLayout exists only after MSG_ADS_MAKE_FINISH, which set_ads_jni posts for
				// any value except ADS_NO.
				_finishLayout.setVisibility(View.VISIBLE);
				_finishLayout.bringToFront();				
				
				break;
			}
			
			case MSG_ADS_HIDE_FINISH : {
				_finishLayout.setVisibility(View.INVISIBLE);

				break;
			}			
			
			// 광고 배너제거 결재 생성
			case MSG_PURCHASE_NO_ADS1 :
			case MSG_GET_PURCHASE : {
				String continuationToken = null;
			    if (mService != null) {
			        int response;
			        int i;
			        Bundle ownedItems;
			        boolean b_flag = false;

					try {
						// 구매 목록을 끝까지 조회하거나 구매 내역을 찾을 때까지 반복
						do {
				            String packageName = getPackageName();
				            ownedItems = mService.a(3, packageName, "inapp", continuationToken);
				            response = ownedItems.getInt("RESPONSE_CODE");
				            
				            // Only pages whose RESPONSE_CODE is 0 are read.
				            if (response == 0) {
				                ArrayList<String> ownedSkus =
				                   ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				                continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");				                
				                for ( i = 0; i < ownedSkus.size(); i += 1) {
				                    String purchaseData = ownedSkus.get(i);
				                    
				                    // The first entry of a read page counts as owned. The code
				                    // stores is_purchase, sets b_flag to end paging and sets the
				                    // result to PURCHASE_SUCCESS_ALREADY.
				                    if(i==0) {
				                    	// 결재 정보
				                        JSONObject o = new JSONObject(purchaseData);
				                        
				                        // 로컬 저장
				                        SharedPreferences.Editor editor;
								        SharedPreferences prefs = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
								        editor = prefs.edit();
				                        editor.putBoolean("is_purchase", true);
				                        editor.commit();
				                        
				                        b_flag = true;
				                        
				        				purchase_result = PURCHASE_SUCCESS_ALREADY;
				        				break;
				                    }	                
				                }				                
				            }
						} while (!b_flag && (continuationToken != null));
			        } 
			        catch (RemoteException e) {
			            e.printStackTrace();				            
					} catch (JSONException e) {
						e.printStackTrace();
					}
			    }            
				
				// Only the NO_ADS1 path goes on. An item already owned is reported straight to
				// native code; otherwise MSG_PURCHASE_NO_ADS2 is posted to start the purchase.
				// GET_PURCHASE only refreshes the stored flag.
				if(msg.what == MSG_PURCHASE_NO_ADS1 ) {
					if(purchase_result == PURCHASE_SUCCESS_ALREADY)
						nativePurcaseResult(purchase_result);
					else
						handler.sendEmptyMessage(MSG_PURCHASE_NO_ADS2);
				}
				
				break;
			}
			
		
			// 광고 배너제거 결제 요청
			case MSG_PURCHASE_NO_ADS2 : {
				// Any exception here, including a null mService or a missing BUY_INTENT, is caught
				// below and reported as PURCHASE_FAIL.
				try {
					Bundle querySkus = new Bundle();		
					ArrayList<String> skuList = new ArrayList<String> ();
					// The request names the single product id "no_ads" under ITEM_ID_LIST.
					skuList.add("no_ads");
					querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

					Bundle skuDetails = mService.a(3, getPackageName(), "inapp", querySkus);

					int response = skuDetails.getInt("RESPONSE_CODE");
					if (response == 0) {
						boolean b_flag = false;
						String continuationToken = null;

						// Pages through the owned list the same way as the NO_ADS1 case, stopping
						// when an entry's productId equals "no_ads" or when no continuation token
						// comes back.
						do {
				            String packageName = getPackageName();
				            Bundle ownedItems = mService.a(3, packageName, "inapp", continuationToken);
				            if (ownedItems.getInt("RESPONSE_CODE") == 0) {
				                ArrayList<String> ownedSkus =
				                   ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				                continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");				                
				                for (int i = 0; i < ownedSkus.size(); ++i) {
				                    String purchaseData = ownedSkus.get(i);
				                    JSONObject o = new JSONObject(purchaseData);

				                    String sku = o.getString("productId");
				                    if (sku.equals("no_ads")) {
				                    	b_flag = true;

				                    	break;
				                    }
				                }
				            }
						} while (!b_flag && (continuationToken != null));

						// The BUY_INTENT PendingIntent from this Bundle is started with request
						// code 1001, and onActivityResult handles the outcome.
						Bundle buyIntentBundle = mService.a(3, getPackageName(), "no_ads", "inapp", "inapp");
						PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

						startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,
								new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					nativePurcaseResult(PURCHASE_FAIL);
				}
				
				break;			
			}
			
			// 사진 저장 결과
			case MSG_SAVE_SUCCESS : {
				// _is_korean is read here from the value save_image_jni loaded, not from
				// preferences at toast time.
				String message = "Picture saved on SD card.";
				if( _is_korean == 1 ) {
					message = "SD카드에 그림이 저장되었습니다.";
				}

				Toast.makeText(AppActivity.this, message, Toast.LENGTH_SHORT).show();
				
				break;
			}
			
			case MSG_SAVE_FAIL : {
				String message = "Photo storage failed. Please check the SD card status.";
				if( _is_korean == 1 ) {
					message = "사진 저장 실패. SD카드 상태를 확인해주세요.";
				}

				Toast.makeText(AppActivity.this, message, Toast.LENGTH_SHORT).show();
				
				break;
			}
			
			}
		}
		
		
	};

    ////////////////////////////////////////////////////////////////////////////////
    // 앱 업데이트 관련
    ////////////////////////////////////////////////////////////////////////////////	
	int _version_code;
	String _country;
	int _os_version;
	
	/**
	 * Arguments handed over by the *_jni methods and read later by the handler, so each holds only
	 * the latest call's value.
	 */
	String _package_name;
	String _company_name;
	String _youtube_key;
	String _web_url;
	int _adsType;
	
	///////////////////////////////////////////////////////////////////////////////
	// 전면 잠고가 보여졌는지 안보여젔는지 확인
	///////////////////////////////////////////////////////////////////////////////
	boolean isMainScene;
	boolean isShowFullAds;

	/**
	 * Caches only package names found installed. Misses are not stored, so a package installed
	 * later is still found.
	 */
	ArrayList<String> _install_list = null;

	/**
	 * Implemented on the native side. These are the only paths by which results return from this
	 * class to game code.
	 */
	private static native void nativeFinishFullAds1();
	private static native void nativeFinishFullAds2();
	private static native void nativeFinishHide();

	private static native void nativePurcaseResult(int result);	
	private static native void nativeSaveResult(boolean result);	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initInfo runs right after super.onCreate, so the ad ids exist before native code can
		// call set_ads_jni.
		super.onCreate(savedInstanceState);

		// 광고 정보 초기화
		initInfo();
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 버전이 높을경우 가로고정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
             setRequestedOrientation(ActivityInfo. SCREEN_ORIENTATION_SENSOR_LANDSCAPE);  
        }
        
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// The permit-all thread policy stops StrictMode from flagging disk or network work
			// done on the main thread, including work in the handler.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		activity = this;
			
		// Both paths end with "/" so a file name can be appended directly. save_image copies from
		// the internal files directory into the external folder.
		_inPath = getFilesDir().toString() + "/";
		_exPhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pororo_lite_kor/";
		
		// paid 버전 구매 관련		
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
	    serviceIntent.setPackage("com.android.vending");
	    bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	    
        ///////////////////////////////////////////////////////////
  	    // 국가코드
  	    ///////////////////////////////////////////////////////////
  	    Locale locale = getApplicationContext().getResources().getConfiguration().locale;
  	    _country = locale.getCountry();  	   
  	    _version_code = 29;
  		_os_version = Build.VERSION.SDK_INT;
	}

	/**
	 * Static and null until onServiceConnected runs, and null again after a disconnect. Handler
	 * cases that use it either test for null or rely on the catch-all.
	 */
	static com.a.a.a.a_2 mService;
    private ServiceConnection mServiceConn = new ServiceConnection() {
       @Override
       public void onServiceDisconnected(ComponentName name) {
    	   mService = null;
    	   
           System.out.println("onServiceDisconnected");
           Log.d("cocos", "onServiceDisconnected");
           
       }

       @Override
       public void onServiceConnected(ComponentName name, 
          IBinder service) {
    	   Log.d("cocos", "onServiceConnected");
           System.out.println("onServiceConnected");
           // Each connection refreshes the stored is_purchase flag by posting MSG_GET_PURCHASE
           // through get_purchase.
           mService = com.a.a.a.a_2.a_3.a(service);
           get_purchase();          	  
       }
    };
    
    String _inPath;
	String _exPhotoPath;
	
	/**
	 * _is_korean is loaded by save_image_jni, and the two heights are computed in
	 * MSG_ADS_MAKE_BANNER.
	 */
	int _is_korean, _view_height_small, _view_height_big;
	
    ///////////////////////////////////////////////////////////////////////////////
    // JNI로 전면 광고 표시 알림
    ///////////////////////////////////////////////////////////////////////////////
    public void showFullAds(int _is_main_scene) {
    	// A value of 0 marks the main scene, so finishFullAds will call nativeFinishFullAds1; any
    	// other value leads to nativeFinishFullAds2.
    	isShowFullAds = true;
    	
    	if( _is_main_scene == 0 )
    		isMainScene = true;
    	else
    		isMainScene = false;
    	
    	// Without an interstitial, the finish callback runs at once on the calling thread;
    	// otherwise the show is posted to the handler.
    	if( interstitial == null ) {
    		this.finishFullAds();
    	}
    	else {
	    	// 전면 광고 표시
	    	new Thread() {
	            public void run() {
	                handler.sendEmptyMessage(MSG_ADS_SHOW_INTERSTITIAL);
	            } 
	        }.start();	        	
    	}
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // 구매
    ///////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 1001 matches the purchase intent started in MSG_PURCHASE_NO_ADS2.
    	if (requestCode == 1001) {           
    	    if (resultCode == RESULT_OK) {
    	        try {
    	            // A null data Intent, null purchase data or a JSON string without
    	            // purchaseToken throws, and the catch reports PURCHASE_FAIL.
    	            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

    	            JSONObject o = new JSONObject(purchaseData);

    	            Bundle query = new Bundle();
    	            query.putString("receipt", o.toString());
    	            query.putString("purchaseToken", o.getString("purchaseToken")); 

                    // 로컬 저장
    	            SharedPreferences.Editor editor;
    				SharedPreferences prefs = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    				editor = prefs.edit();
                    // is_purchase is stored before native code hears of the success, so the flag
                    // is already saved when the game reacts.
                    editor.putBoolean("is_purchase", true);
                    editor.commit();

                    nativePurcaseResult(PURCHASE_SUCCESS);
    	        }
    	        catch (Exception e) {
    	            e.printStackTrace();
    	            nativePurcaseResult(PURCHASE_FAIL);
    	        }
    	    }
    	    else {
	            nativePurcaseResult(PURCHASE_FAIL);
    	    }
    	}
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // 배너 보여주기
    ///////////////////////////////////////////////////////////////////////////////
	public void setBannerVisible(int _visible){
      	// Checked at call time: before the banner exists the call does nothing. A value of 1 shows
      	// the banner and any other value hides it.
      	if(_adView!=null) {
      		if( _visible == 1 ) {
      			handler.sendEmptyMessage(MSG_ADS_SHOW_BANNER);
      		}
      		else {
      			handler.sendEmptyMessage(MSG_ADS_HIDE_BANNER);
      		}
      	}
	}
    
    /**
     * Worked example: after showFullAds(0), a closed ad calls this once with isShowFullAds true.
     * It starts the next load, clears the flag and calls nativeFinishFullAds1; a later load
     * failure then returns at the first check.
     */
    private void finishFullAds() {
    	if( isShowFullAds == false )
    		return;

		if( interstitial != null ) {	   	
		    // load adview
   			Bundle extras = new Bundle();
  			extras.putBoolean("is_designed_for_families", true);
		    AdRequest adRequest = new AdRequest.Builder()
		    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		    .tagForChildDirectedTreatment(true)
		    .build();
			interstitial.loadAd(adRequest); 
		}
		
		// 전면광고 보여졌는지 안보여졌는지를 JNI측으로 전달한다.
		isShowFullAds = false;
		
		if(isMainScene == true)
			nativeFinishFullAds1();
		else
			nativeFinishFullAds2();
    }
    
	@Override
	protected void onResume(){
		// Both ad views are resumed before super.onResume and paused before super.onPause, and
		// each is skipped while still null.
		if(_adView != null)
			_adView.resume();
		
		if(_finishAdView != null)
			_finishAdView.resume();
		
		super.onResume();
	}
	@Override
	protected void onPause(){
		if(_adView != null)
			_adView.pause();
		
		if(_finishAdView != null)
			_finishAdView.pause();
		
		super.onPause();
	}
	@Override
	protected void onStart(){
		super.onStart();
	}
	@Override
	protected void onStop(){
		super.onStop();		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		
		// Ad views are destroyed after super.onDestroy, each only if it was created.
		if(_adView != null)
			_adView.destroy();
		
		if(_finishAdView != null)
			_finishAdView.destroy();
	}
	
	public int dpToPx(int dp) {
	    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	    // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 250 dp at
	    // density 2.75 is 687.5, plus 0.5 gives 688.
	    int px = (int) (dp * (displayMetrics.density) + 0.5f);
	    return px;
	}
	
	int getNavigationBarHeight(Context context) 
	{
	    // A navigation bar is assumed only when the device has no permanent menu key, no back key
	    // and a phone type of NONE. Any device with telephony therefore gets 0.
	    final boolean menuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
	    final boolean backKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
	    boolean bNavigationBar = false;
	    if ( !menuKey && !backKey && (((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE))
	    {
	    	bNavigationBar = true;
	    }
	    
	    if(bNavigationBar) {
	    	//getting the Resources objects
	        Resources resources = getContext().getResources();

	        //getting the navigation bar height
	        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

	        // getIdentifier returns 0 when the system dimen is missing, and the method then falls
	        // through to return 0.
	        if (resourceId > 0)
	        {
	            return resources.getDimensionPixelSize(resourceId);
	        }	        
	    }

	    
	    return 0;
	}
	
	private int pxToDp(Context context , int px){ 
	    return Math.round(px / (context.getResources().getDisplayMetrics().xdpi / 160.0f));
	}
	
	public void setFinishVisible(int _visible){
    	// The SHOW and HIDE cases dereference _finishLayout, so this relies on set_ads_jni having
    	// run with a value other than ADS_NO.
    	if( _visible == 1 )
    		handler.sendEmptyMessage(MSG_ADS_SHOW_FINISH);
    	else
    		handler.sendEmptyMessage(MSG_ADS_HIDE_FINISH);
	    	
    	new Thread() { 
	        public void run() { 
	        } 
	    }.start();	          			
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	////////// Asset의 파일을 가져오는 부분 ////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////    	
	public int isFileInAssets(String fileName){	
		
		// Opening and closing the asset tests that it exists: 1 if the open succeeds, -1 on
		// IOException.
		AssetManager am = getAssets();
		try {
			am.open(fileName).close();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		
		return 1;
	}	
	
	///////////////////////////////////////////////////////////
	// 버전코드
	///////////////////////////////////////////////////////////
	public int get_version_code_jni() {
		return _version_code;
	}
	
	///////////////////////////////////////////////////////////////////////////////
    // 국가코드 가져오기
    ///////////////////////////////////////////////////////////////////////////////
    public String get_country_jni() {
    	return _country;
	}
    
    ///////////////////////////////////////////////////////////////////////////////
    // 앱 업데이트 요청 jni
    ///////////////////////////////////////////////////////////////////////////////
    public void update_app_jni() {
    	// Goes through the handler, while review_jni opens the same store page by calling
    	// startActivity directly.
    	handler.sendEmptyMessage(MSG_UPDATE_APP);
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // 다른 앱 실행 jni -> 인터넷을 통해 유도되는 앱을 설치하거나 실행함
    ///////////////////////////////////////////////////////////////////////////////
    public void move_app_jni(String package_name) {
    	// Stores the package before posting, and the MSG_MOVE_APP case reads the field when it
    	// runs.
    	_package_name = package_name;
    	handler.sendEmptyMessage(MSG_MOVE_APP);
    }

    
    ///////////////////////////////////////////////////////////////////////////////
    // 회사 업체 이동 jni -> 인터넷을 통해서 회사가 가진 다른 계정으로 이동 .
    ///////////////////////////////////////////////////////////////////////////////
    public void move_company_jni(String company_name) {
    	Log.d("cocos", "move_company_jni === " + company_name );
    	
    	_company_name = company_name;
    	handler.sendEmptyMessage(MSG_MOVE_COMPANY);
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // 유튜브 채널이동 jni .
    ///////////////////////////////////////////////////////////////////////////////
    public void move_youtube_channel_jni(String key) {
    	_youtube_key = key;
    	handler.sendEmptyMessage(MSG_MOVE_YOUTUBE_CHANNEL);   	
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // 유튜브 비디오 보기 jni .
    ///////////////////////////////////////////////////////////////////////////////
    public void move_youtube_video_jni(String key) {
    	_youtube_key = key;
    	handler.sendEmptyMessage(MSG_MOVE_YOUTUBE_VIDEO);    
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // 웹 페이지 이동 jni .
    ///////////////////////////////////////////////////////////////////////////////
    public void move_web_jni(String url) {
    	_web_url = url;
    	handler.sendEmptyMessage(MSG_MOVE_WEB);
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // 전면, 배너 광고 생성
    ///////////////////////////////////////////////////////////////////////////////
    public void set_ads_jni(int ads_type) {
    	Log.d("cocos", "set_ads_jni === " + ads_type );
    	
    	// Stored even for ADS_NO, but nothing else reads _adsType after this method.
    	_adsType = ads_type;
    	
    	if(_adsType == ADS_NO)	// 광고 없음
    		return;
  
    	//////////////////////////////////////////////////
    	// AdMob 초기화
    	/////////////////////////////////////////////////
    	MobileAds.initialize(this, ADMOB_ID);   	
    	
    	// 배너 생성
    	if(_adsType == ADS_ALL || _adsType == ADS_BANNER) {
    		// Each message is sent from its own new thread, so the order in which banner,
    		// interstitial and exit-dialog builds reach the queue is not fixed.
    		new Thread() {
                public void run() {
 	                handler.sendEmptyMessage(MSG_ADS_MAKE_BANNER);
 	            } 
             }.start();	 
    	}

    	// 전면 생성
    	if(_adsType == ADS_ALL || _adsType == ADS_INTERSTITIAL) {
    		new Thread() {
	             public void run() {
	 	                handler.sendEmptyMessage(MSG_ADS_MAKE_INTERSTITIAL);
	 	            } 
	             }.start();	 
    	}
    	
	    	// 종료 광고 생성
	    	new Thread() {
	             public void run() {
	 	                handler.sendEmptyMessage(MSG_ADS_MAKE_FINISH);
	 	            } 
	             }.start();
    }
    
    // 구매 정보 가져오기
    void get_purchase() {
    	// Called from onServiceConnected to refresh the stored purchase flag without reporting to
    	// native code.
    	handler.sendEmptyMessage(MSG_GET_PURCHASE);
    }    
    
    ///////////////////////////////////////////////////////////////////////////////
    // 배너광고 없애기 구매 .
    ///////////////////////////////////////////////////////////////////////////////
    public void purchase_jni() {
    	// Starts the purchase flow: an owned-items check first, then the purchase intent if
    	// nothing is found.
    	handler.sendEmptyMessage(MSG_PURCHASE_NO_ADS1);         
    }    
    
	///////////////////////////////////////////////////////////
	// Android 버전
	///////////////////////////////////////////////////////////
	public int get_os_version_jni() {
		return _os_version;
	}
    
    /////////////////////////////////////////////////////
    // 권한 요청 callback
    ////////////////////////////////////////////////////
    @Override
 	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    		Log.d("cocos", "onRequestPermissionsResult 000");

    		// Request code 0 matches the storage request made by save_image_jni. A denied or empty
    		// result skips the save and sends nothing to native code.
    		if (requestCode == 0) {
    			Log.d("cocos", "onRequestPermissionsResult 111");

    			// If request is cancelled, the result arrays are empty.
    			if (grantResults.length > 0
    					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

    				// The grant is checked again, and a fresh request is made if storage access is
    				// still missing; otherwise the pending save runs with the name stored earlier.
    				if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
    					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    				} else {
    					Log.d("cocos", "onRequestPermissionsResult 222");

    					save_image();
    				}
    			}
    		}
    	}

     	
     	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
     }
    
    String _save_name;
    /////////////////////////////////////////////////////
    // 사진 저장
    ////////////////////////////////////////////////////
    public void save_image_jni(String _name) {
    	// Loads the language flag now so the save toasts match the current setting.
    	SharedPreferences prefs = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		_is_korean = prefs.getInt("is_korean", 1);

    	_save_name = _name;
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    	    // On Android M and later, a missing storage permission ends the call here, and
    	    // onRequestPermissionsResult finishes the save after the user grants it.
    	    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
    			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

    			Log.d("cocos", "save_image_jni");

    			return;
    		}
    	}
    	
    	save_image();
    }

    void save_image() {
    	File myDirectory = new File(_exPhotoPath);
		// mkdir creates only the last folder level, so this relies on the external storage root
		// existing.
		if(!myDirectory.exists()) {
			myDirectory.mkdir();
		}

		if( fileCopy(_inPath + _save_name, _exPhotoPath + _save_name) == true ) {
			File imageFile = new File(_exPhotoPath + _save_name);
			Uri uri = Uri.fromFile(imageFile);
			// The media-scan broadcast lets gallery apps find the copied image.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			sendBroadcast(intent);			
			
			nativeSaveResult(true);	
			
	        // Native code learns the result first, and the toast follows through the handler so it
	        // is shown on the main thread.
	        handler.sendEmptyMessage(MSG_SAVE_SUCCESS);
		}
		else {
			nativeSaveResult(false);		                    
			
	        handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}		
    }
    
    boolean fileCopy(String inFileName, String outFileName) 
	{
		// Try-with-resources closes both streams on every path. The source is opened first, so a
		// missing source fails before the target is created.
		try (FileInputStream fis = new FileInputStream(inFileName);
			FileOutputStream fos = new FileOutputStream(outFileName))
		{

			int nReadSize = 0;

			// Copies in 4096-byte chunks until read returns -1. An IOException in the middle
			// returns false and leaves the partly written target file in place.
			byte[] buffer = new byte[4096];

			while (true) 
			{
				nReadSize = fis.read(buffer);

				if (nReadSize == -1)
					break;

				fos.write(buffer, 0, nReadSize);
			}
		} 
		catch (IOException e2) 
		{
			e2.printStackTrace();

			return false;
		}

		return true;

	}
    
    /////////////////////////////////////////////////////
    // 리뷰 jni
    ////////////////////////////////////////////////////
    public void review_jni() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }
    
    /////////////////////////////////////////////////////
    // 앱 설치여부 체크
    ////////////////////////////////////////////////////
    public int get_is_install_jni(String package_name) {
    	
    	// Built on first use, so the cache persists for the activity's life.
    	if(_install_list == null) {
    		_install_list = new ArrayList<String> (); 
    	}

    	// A cached name returns 1 without asking PackageManager again.
    	for(int index=0; index < _install_list.size(); index++) {
    		if( _install_list.get(index).equals(package_name) ) {
    			return 1;
    		}
    	}
    			    	
    	 PackageManager manager = getPackageManager(); 
         try { 
             // 미리 설치되어있는지 확인 : app설치가 안되어있을 경우 오류를 캐치하여 예외처리 구문으로 이동
             manager.getApplicationInfo(package_name, PackageManager.GET_META_DATA); 
             _install_list.add(package_name);
         } catch (PackageManager.NameNotFoundException e) { 
             e.printStackTrace();         
             
             return -1;
         } 
   	
    	return 1;
    }

    public void sendAnalasticJni(String category, String action, String label) {
	}
   

}
