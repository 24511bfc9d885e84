/*
 * A page of a help pager, built as a fragment. onCreate reads the page index from the arguments,
 * onCreateView inflates the shared help layout, and onViewCreated fills that layout's background,
 * three icons and caption for the index. Indexes 0, 1 and 2 each select a set of color, drawables
 * and text. Any other index leaves the layout as inflated. The fragment must be given an arguments
 * bundle before onCreate runs, because getArguments() is dereferenced directly.
 */
package com.cyrarex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.mirror.cam.R;

public class MyFragment extends Fragment{

    /**
     * Page index taken from the "drawableid" argument, and the only input that decides which
     * content onViewCreated shows.
     */
    int mCurrentPage;
    int drawable;
    LinearLayout linearLayout;
    ImageView icon1,icon2,icon3;
    TextView textview;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A bundle without the "drawableid" key falls back to 0, which shows the first page.
        mCurrentPage = getArguments().getInt("drawableid", 0);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
    	View v = inflater.inflate(R.layout.help_screen_layout1, container, false);
    	
        
        return v;
    }
    
    
   
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The views are looked up here rather than in onCreateView, so they belong to the view
		// that was just returned from it.
		linearLayout=(LinearLayout)view.findViewById(R.id.mainpage);
        icon1=(ImageView)view.findViewById(R.id.icon1);
        icon2=(ImageView)view.findViewById(R.id.icon2);
        icon3=(ImageView)view.findViewById(R.id.icon3);
        textview=(TextView)view.findViewById(R.id.text);
        
        if(mCurrentPage==2)
        {
        	// The colors are #AARRGGBB strings; the "dd" alpha (221 of 255) makes the page
        	// background slightly see-through.
        	linearLayout.setBackgroundColor(Color.parseColor("#dddc168a"));
        	icon1.setBackgroundResource(R.drawable.ratio_btn);
        	icon2.setBackgroundResource(R.drawable.sticker_btn);
        	icon3.setBackgroundResource(R.drawable.fonts_btn);
        	textview.setText("Adjust the aspect ratio, use stickers " +
        			"with stylish font styles");
        }
        else if(mCurrentPage==1)
        {
        	linearLayout.setBackgroundColor(Color.parseColor("#dd16dc93"));
        	icon1.setBackgroundResource(R.drawable.mirroreffect_btn);
        	icon2.setBackgroundResource(R.drawable.effect_btn);
        	icon3.setBackgroundResource(R.drawable.frame_btn);
        	textview.setText("Use mirror effect, use photo filter with unique frames");
        }
        else if(mCurrentPage==0)
        {
        	linearLayout.setBackgroundColor(Color.parseColor("#dd128ede"));
        	icon1.setBackgroundResource(R.drawable.gallery_btn);
        	icon2.setBackgroundResource(R.drawable.camera_btn);
        	icon3.setBackgroundResource(R.drawable.facebookicon_btn);
        	textview.setText("Import images from gallery, camera and facebook");
        }
        
		super.onViewCreated(view, savedInstanceState);
	}
}
