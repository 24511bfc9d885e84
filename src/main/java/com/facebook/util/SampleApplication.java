/*
 * An application object that holds a shared collection of selected Graph users and the Facebook
 * app id and namespace. setFacebookID stores both values in static fields and installs a
 * SimpleFacebook configuration built from them. startFacebookActivity first checks connectivity,
 * then uses those same static fields to warn by toast when they are still empty. For that check to
 * pass, setFacebookID has to run before startFacebookActivity.
 */
package com.facebook.util;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.ixronex.mirror.cam.ConnectionDetector;
import com.facebook.SessionDefaultAudience;
import com.facebook.model.GraphUser;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;

import java.util.Collection;

public class SampleApplication extends  Application{

	/**
	 * Shared between screens through the application instance, and null until setSelectedUsers is
	 * called.
	 */
	private Collection<GraphUser> selectedUsers;

    public Collection<GraphUser> getSelectedUsers() {
        return selectedUsers;
    }

    public void setSelectedUsers(Collection<GraphUser> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

	@Override
    public void onCreate() {
        super.onCreate();  
    }
	
	// Facebook Configuration
	private static String APP_ID="";
	/**
	 * These fields are static, so every caller sees the last values given to setFacebookID. Both
	 * start as empty strings, and the getters below expose them without an instance.
	 */
	private static String APP_NAMESPACE="";
	
			
	/**
	 * Requests only the public profile and user photos permissions, and sets the default audience
	 * to friends, for every later SimpleFacebook session.
	 */
	public void setFacebookID(String appId, String nameSpace) {
		APP_ID = appId;
		APP_NAMESPACE = nameSpace;
		Permission[] permissions = new Permission[] {
				Permission.PUBLIC_PROFILE,
				Permission.USER_PHOTOS
		};
		
		 SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
	        .setAppId(APP_ID)
	        .setNamespace(APP_NAMESPACE)
	        .setPermissions(permissions)
	        .setDefaultAudience(SessionDefaultAudience.FRIENDS)
	        .build();
		 	
		 	SimpleFacebook.setConfiguration(configuration);
	}
	
	public void startFacebookActivity(Activity activity, int FB_IMAGE_INTENT) {
		
			ConnectionDetector connectionDetector = new ConnectionDetector(activity);	// object being created to get the internet connection
		    if (connectionDetector.isConnectingToInternet()) {

		      // Reached only when online; if either value is still empty, the user is told to
		      // enter them.
		      if (APP_ID.equals("") || APP_NAMESPACE.equals(""))
		      Toast.makeText(activity, "Enter APP_ID and APP_NAMESPACE", Toast.LENGTH_SHORT).show();
		   } else {
			   Toast.makeText(activity, "Internet not connected", Toast.LENGTH_SHORT).show();
		   }
		
	}

	public static String getAPP_ID() {
		return APP_ID;
	}

	public static String getAPP_NAMESPACE() {
		return APP_NAMESPACE;
	}
	
	
}
