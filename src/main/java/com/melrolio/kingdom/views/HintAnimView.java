/*
 * Custom layout that inflates a single image and gives it the hint circle animation as background
 * if it has none. It registers HintAnimPreDrawListener on that image, so the animation is started
 * from the pre-draw pass rather than in the constructor.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrolio.kingdom.R;

public class HintAnimView extends RelativeLayout {
	public Context hintContext=null;
	private ViewTreeObserver.OnPreDrawListener preDrawListener=new HintAnimPreDrawListener(this);
	private ImageView animImage=null;
	public AnimationDrawable animation=null;
	boolean enabled=true;
	public HintAnimView(Context context) {
		super(context);
		this.hintContext=context;
		LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.hint_anim_imageview,this,true);
		
		if(animImage==null){
			animImage=(ImageView)findViewById(R.id.hint_anim_image);
		}
		// Only a missing background is replaced, so a background set in the layout is kept.
		if(animImage.getBackground()==null){
			animImage.setBackgroundResource(R.anim.hint_circle);
		}
		
		animImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		
		if(animation==null){
			// The background must be an AnimationDrawable or this cast throws; the pre-draw
			// listener reads this field and enabled before starting it.
			animation=(AnimationDrawable)animImage.getBackground();
		}


		
	}

}
