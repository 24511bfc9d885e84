/*
 * Builds an array of drawable resource ids by looking each one up by name in the calling app's
 * package, where each name is the given prefix followed by a running number; one method numbers
 * from 1 and the other from 0.
 */
package com.util;

import android.app.Activity;

public class DrawableList {

	public static int[] getImgListFromDrawble(Activity context,int size,String startFileName)
	{
		int[] imgIds=new int[size];
		for(int i=0;i<imgIds.length;i++)
		{
			int index=i+1;
			String name=startFileName+""+index;
			// getIdentifier returns 0 when no drawable has that name, so gaps in the numbering
			// leave 0 entries.
			imgIds[i]=context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		}
		return imgIds;
	}
	
	public static int[] getImgListFromDrawbleFrom0(Activity context,int size,String startFileName)
	{
		int[] imgIds=new int[size];
		for(int i=0;i<imgIds.length;i++)
		{
			int index=i;
			String name=startFileName+""+index;
			imgIds[i]=context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		}
		return imgIds;
	}
}
