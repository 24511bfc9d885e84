/*
 * Wraps a full-screen, transparent Dialog that shows a grid of options with a movable arrow marker
 * and a close button. The constructor builds and sizes the layout. Callers then set an adapter
 * together with a request code and call show. Each grid tap is forwarded to the registered
 * listener with that request code and the tapped position. The dialog is dismissed by the close
 * button, by a tap on the top-level layout, or by a touch outside it.
 */
package com.ixronex.mirror.cam;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

public  class ArrowDialogBox implements AdapterView.OnItemClickListener{
   final Dialog dialog;
   GridView gridview;
   Context context;
   /**
    * These request codes are passed to setAdapter and handed back to the listener, so one listener
    * can tell which grid produced a tap.
    */
   static final int EFFECT_REQUEST_CODE=0; 
   static final int MIRROR_REQUEST_CODE=1; 
   static final int FRAME_REQUEST_CODE=2;
   static final int STICKER_REQUEST_CODE=3; 
   /**
    * Defaults to 0, the same as EFFECT_REQUEST_CODE, until setAdapter replaces it.
    */
   int requestCode=0;
   AlertBoxItemClickListener listener;
  
   public  ArrowDialogBox(Context context){
      dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.dialog_menu_layout);
      dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
      gridview = (GridView) dialog.findViewById(R.id.gridview);
      gridview.setOnItemClickListener(this);
      RelativeLayout lay=(RelativeLayout)dialog.findViewById(R.id.lay);
      int w=LayoutUtils.getWindowWidth(context);
      // The box is sized from the window width: for w=1080 the width is 1080-72=1008 and the
      // height is 1080-108=972.
      lay.getLayoutParams().width=(w-w/15);
      lay.getLayoutParams().height=(w-w/10);
      ImageButton closeBtn=(ImageButton)dialog.findViewById(R.id.close_btn);
      closeBtn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});
      
     
      dialog.setCanceledOnTouchOutside(true);
      // A tap on the top-level layout also dismisses, so a tap anywhere around the box closes it.
      RelativeLayout vi=(RelativeLayout)dialog.findViewById(R.id.toplevel);
      vi.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});
      
      
  }
   
  
   
   public  void setY(int value){
	 RelativeLayout mainLayout=(RelativeLayout)dialog.findViewById(R.id.mainLayout);
	 mainLayout.setY(value);
   }
   
   public  void setArrowPositionX(int x){
		 RelativeLayout arrow=(RelativeLayout)dialog.findViewById(R.id.arrow);
		 arrow.setX(x);
	   }
   
   public void show(){
	dialog.show(); 
   }
   
   
  public void  dismiss(){
	   dialog.dismiss();  
  }
  
  
  public void setOnItemAlertBoxListener(AlertBoxItemClickListener listener){
      this.listener=listener;
   }
   
   
   /**
    * The code is stored with the adapter, so later taps report the code of whichever adapter is
    * currently showing.
    */
   public void setAdapter(int requestCode,ListAdapter adpter){
	 this.requestCode=requestCode;
     gridview.setAdapter(adpter);
   }
   
   public  GridView getGridView(){
      return gridview;
   }
   
  
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
         long id) {
	     // With no listener registered, taps are ignored.
	     if(listener!=null)
         listener.onClickItem(requestCode,position);
      
   }
  
  public interface AlertBoxItemClickListener{
     void onClickItem(int requestCode,int index);
  }
}
