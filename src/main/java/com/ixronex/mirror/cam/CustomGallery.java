package com.ixronex.mirror.cam;

//CustomGallery refers to the one data object in gridview,
//  containing necessary information.

public class CustomGallery {
    public String sdcardPath;
    /**
     * Selection flag for multiple picking; every item starts unselected.
     */
    public boolean isSeleted=false;
    public  String categoryName;
}
