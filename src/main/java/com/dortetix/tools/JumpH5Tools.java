/*
 * Keeps one shared instance that holds ad and game settings parsed from JSON strings, along with
 * an X5 initialisation flag that it passes on to one optional listener. ParseH5AdInfo and
 * AppGameInfo.Parse both write into the same adBanerInfo and adRewardInfo objects, so whichever
 * runs last decides their contents. EnterToH5Game parses a CPA entry and starts LSH5GameActivity
 * with its game_url as an extra.
 */
package com.dortetix.tools;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dortetix.view.LSH5GameActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpH5Tools {
	private volatile static JumpH5Tools _instance = null;
	
	//x5初始化
	public boolean IsX5InitOk = false;
	/**
	 * The flag is stored before the listener is told. A listener registered later gets no call for
	 * earlier changes but can read IsX5InitOk.
	 */
	public void setX5InitOk(boolean isOk){
		IsX5InitOk = isOk;
		if (ixInitListener != null) {
			ixInitListener.setX5InitOk(isOk);
		}
	}
	
	public interface IX5InitListener {
		void setX5InitOk(boolean isOk);
	}
	
	IX5InitListener ixInitListener;
	
	/**
	 * Only one listener is held; each call replaces the previous one, and null removes it.
	 */
	public void setIX5InitListener(IX5InitListener _ixInitListener){
		ixInitListener = _ixInitListener;
	}
	
	/**
	 * 单例创建
	 */
	public static JumpH5Tools GetCurInstance(){
		// Created lazily on the first call. All parsed settings then live on this one object.
		if (_instance == null) {
			_instance = new JumpH5Tools();
		}
		return _instance;
	}
	
	
	public class AdCpaInfo {
		public int id;
		public int game_id;
		public String appname;
		public String game_url;
		public String icon_url;
		
		/**
		 * Fields are assigned in order, and a missing or mistyped key stops parsing there. Fields
		 * set before that point hold the new values, and later ones keep their old values. The
		 * game URL is read from "androidurl". The icon URL is icon_url_root and res joined with no
		 * separator.
		 */
		public void Parse(String json_str){
			try {
				JSONObject jsonObject = new JSONObject(json_str);  
				id = jsonObject.getInt("id");
				game_id = jsonObject.getInt("game_id");
				appname = jsonObject.getString("appname");
				game_url = jsonObject.getString("androidurl");
				
				String icon_url_root = jsonObject.getString("icon_url_root");
				String res = jsonObject.getString("res");
				
				icon_url = icon_url_root + res;
			} catch (JSONException e) {
				Log.d("Unity", e.getMessage());
			}
		}
	}
	
	public AdCpaInfo adCpaInfo = new AdCpaInfo();
	
	public class AdBanerInfo
	{
		public int ad_type;
		public String appId;
		public String codeId;
		public boolean isUse;
		
		/**
		 * If the keyed object is missing, nothing changes. Otherwise fields up to the first bad
		 * key are updated, with ad_type read last here but first in AdRewardInfo.
		 */
		public void Parse(JSONObject _jsonObject,String key){
			try {
			JSONObject jsonObject = _jsonObject.getJSONObject(key);
			appId = jsonObject.getString("appId");
			codeId = jsonObject.getString("codeId");
			isUse = jsonObject.getBoolean("isUse");
			ad_type =jsonObject.getInt("ad_type");
			} catch (JSONException e) {
				Log.e("Unity", e.getMessage());
			}
		}
	}
	
	public class AdRewardInfo
	{
		public int ad_type;
		public String appId;
		public String codeId;
		public boolean isUse;
		
		public void Parse(JSONObject _jsonObject,String key){
			try {
				JSONObject jsonObject = _jsonObject.getJSONObject(key);
				ad_type =jsonObject.getInt("ad_type");
				appId = jsonObject.getString("appId");
				codeId = jsonObject.getString("codeId");
				isUse = jsonObject.getBoolean("isUse");
			} catch (JSONException e) {
				Log.e("Unity", e.getMessage());
			}
		}
	}
	
	public class AppGameInfo
	{
		 public String Game_Url;
		 
		 /**
		  * Each nested Parse catches its own errors, so a missing "ad_reward" does not stop the
		  * two app entries. A missing "game_url" skips all four.
		  */
		 public void Parse (String json_str){
			 try {
				JSONObject jsonObject = new JSONObject(json_str);
				Game_Url = jsonObject.getString("game_url");
				adBanerInfo.Parse(jsonObject,"ad_banber");
				adRewardInfo.Parse(jsonObject,"ad_reward");
				adAppBanerInfo.Parse(jsonObject,"ad_app_banber");
				adAppRewardInfo.Parse(jsonObject,"ad_app_reward");
			} catch (JSONException e) {
				Log.e("Unity", e.getMessage());
			}
		 }
	}
	 
    /**
     * adBanerInfo and adRewardInfo are shared by ParseH5AdInfo and AppGameInfo.Parse. The adApp
     * pair is filled only by AppGameInfo.Parse.
     */
    public AppGameInfo appGameInfo = new AppGameInfo();
    public AdBanerInfo adBanerInfo = new AdBanerInfo();
    public AdRewardInfo adRewardInfo = new AdRewardInfo();
    
    public AdBanerInfo adAppBanerInfo = new AdBanerInfo();
    public AdRewardInfo adAppRewardInfo = new AdRewardInfo();
    
    public void ParseH5AdInfo(String json_str){
    	try{
    		Log.i("Unity", " Java =ParseH5AdInfo="+json_str);
    		JSONObject jsonObject = new JSONObject(json_str);
    		// A missing "ad_h5_banber" leaves the banner unchanged, and the reward is still
    		// parsed.
    		adBanerInfo.Parse(jsonObject,"ad_h5_banber");
    		adRewardInfo.Parse(jsonObject,"ad_h5_reward");
    	}catch(JSONException e){
    		Log.e("Unity", e.getMessage());
    	}
    }
    
    public void EnterToH5Game(Activity activity,String json_str){
    	Log.i("Unity", " Java =EnterToH5Game="+json_str);
    	Intent i = new Intent(activity, LSH5GameActivity.class);
    	// Parsing must come before putExtra. If it fails, the game_url left from an earlier call,
    	// or null on the first call, is what gets sent.
    	adCpaInfo.Parse(json_str);
		i.putExtra("game_url",adCpaInfo.game_url);
    	
        activity.startActivity(i);
    }

}
