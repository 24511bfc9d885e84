/*
 * One sticker category, built from the asset folder "sticker/<category>": every file name there
 * becomes a CustomGallery item tagged with the category. If the folder cannot be listed, the list
 * stays empty.
 */
package com.ixronex.mirror.cam;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

public class Sticker {
	
	public ArrayList<CustomGallery> stickerList;
    public Context context;
    public String categoryName;
    
    Sticker(){}
    
    Sticker(Context context, String categoryname){
    	
    	this.context = context;
    	categoryName = categoryname;
    	stickerList = new ArrayList<CustomGallery>();
    	
    	try {
			// AssetManager.list returns bare names, not full paths, so sdcardPath holds only the
			// file name.
			String [] list = context.getAssets().list("sticker/"+categoryName);
			for(String path : list){
				
				CustomGallery item = new CustomGallery();
				item.sdcardPath = path;
				item.categoryName = categoryName;
				stickerList.add(item);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    	
    	
    }
    
    
    /**
     * True only when the list was never created, which happens only with the no-argument
     * constructor. A category with no files still returns false.
     */
    public boolean isEmpty(){
    	if(stickerList == null)
    		return true;
    	else
    		return false;
    }
    
}
