/*
 * Pannable, tappable city background: a CityBgView sits under looping frame animations for a
 * marquee, fire, mill, bird and bird shadow, plus an optional hint marker. Each layer is placed by
 * margins on a 512 by 384 base map multiplied by Kingdom.columnCount. init builds and positions
 * the layers once, and onMeasure derives the scroll limits and tap slop, then starts the
 * animations when the view already has a size. A drag scrolls the content within those limits, and
 * a touch that stays inside the slop reaches CityBgView.handleTap in content pixels. changeLine
 * picks a random bird path, kept in static fields, and rotates the bird and its shadow to match
 * it.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

public class CityBgLayout extends FrameLayout {

    private static final String TAG = CityBgLayout.class.getSimpleName();

    private Context context;
    /**
     * The bird path endpoints are pixel values and are static, so all instances share one path;
     * these starting values hold until changeLine replaces them.
     */
    private static int birdStartX = 350;
	private static int birdEndX = 350;
	private static int birdStartY = 700;
	private static int birdEndY = -50;
	/**
	 * The shadow path is the bird path shifted 30 pixels left and 30 down, added after scaling so
	 * the offset does not grow with scale; at first it runs from (320, 730) to (320, -20).
	 */
	private static int birdShadowStartX = birdStartX-30;
	private static int birdShadowEndX = birdEndX-30;
	private static int birdShadowStartY = birdStartY+30;
	private static int birdShadowEndY = birdEndY+30;
	/*****hint******/
	private ImageView hintImage = null;
	AnimationDrawable hintAnimation = null;
	private LinearLayout hintLayout = null;
	/*****mill*******/
	private ImageView millImage = null;
	private AnimationDrawable millAnimation =null;
	private LinearLayout millLayout = null;
	/*****fire*******/
	private ImageView fireImage = null;
	private AnimationDrawable fireAnimation =null;
	private LinearLayout fireLayout = null;
	/*****marquee******************************************************************/
	private ImageView tyBackImage = null;
	private AnimationDrawable tyBackAnimation =null;
	private LinearLayout tyBackLayout = null;
	/*****bird*******/
	private ImageView eagleImage = null;
	private AnimationSet birdAnimSet = null;
	private TranslateAnimation birdTranslate = null;
	private RotateAnimation birdRotate = null;
	private AnimationDrawable eagleAnimation = null;
	private LinearLayout eagleLayout = null;
	/*****drawBirdShadow*******/
	private ImageView birdShadowImage = null;
	private AnimationSet birdShadowAnimSet = null;
	private TranslateAnimation birdShadowTranslate = null;
	private RotateAnimation birdShadowRotate = null;
	private AnimationDrawable birdShadowAnimation = null;
	private LinearLayout birdShadowLayout = null;
	private float angle = 0;
	/********view*********/
	private int lastX, lastY;
	private int deltaX, deltaY;
	/**
	 * onTouchEvent compares this squared distance against dx*dx+dy*dy, and onMeasure resets it to
	 * (30*scale) squared.
	 */
	private int tapSlop = 900; // 30*30，自身计算了
	private CityBgView cityView = null;
	/**
	 * Scroll limits are content size minus view size, set in onMeasure; a negative limit means the
	 * view is larger than the map and blocks scrolling on that axis.
	 */
	private int maxScrollX = 0;
    private int maxScrollY = 0;
    private int scrollX = 0;// 为了计算点击点位置
    private int scrollY = 0;// 为了计算点击点位置
    private int downX = 0;// 按下的X,Y
    private int downY = 0;
    // 是否可以点击
    private boolean tapPossible = false;
	// 设置图片的布局：为了放大或缩小的
    private FrameLayout.LayoutParams layoutParams = null;
	/**
	 * Read by addHint to size and place the marker; init and onMeasure use their own local scale
	 * and leave this field as it is.
	 */
	private float scale = 1.0f;
	/**
	 * Content size in pixels, 512 by 384 times the scale.
	 */
	private int height = 0;
	private int width = 0;
	
	/**
	 * attrs is also passed to the inner CityBgView and to the animation ImageViews in init.
	 */
	public CityBgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// super has returned and the field initializers for preDrawListener and flayHandler have
		// run, so both are set before init uses them.
		init(context,attrs);
	}
	
	/**
	 * Only loops that are not already running get started, so repeated calls from onMeasure and
	 * ACTION_DOWN do not restart one mid-cycle; each bird translation starts only together with
	 * its frame loop.
	 */
	private void startAnimations() {
		if (!tyBackAnimation.isRunning()) tyBackAnimation.start();
		if (!millAnimation.isRunning()) millAnimation.start();
		if (!fireAnimation.isRunning()) fireAnimation.start();
		// Exceptions from the bird calls are caught and printed; by then the marquee, mill and
		// fire loops have already been started.
		try {
			if (!eagleAnimation.isRunning()){
				eagleAnimation.start();
				birdTranslate.start();
			}
			if (!birdShadowAnimation.isRunning()){
				birdShadowAnimation.start();
				birdShadowTranslate.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Layers are added in drawing order, since FrameLayout draws later children over earlier ones:
	 * the city view is at the bottom, the bird shadow is on top, and a hint added later sits above
	 * them all.
	 */
	private void init(Context context,AttributeSet attrs) {
		this.context = context;
		cityView = new CityBgView(context, attrs);
		addView(cityView);
		/*****tyBack******************************************************************/
		tyBackLayout = new LinearLayout(context);
		addView(tyBackLayout);
		tyBackImage = new ImageView(context, attrs);
		tyBackLayout.addView(tyBackImage);
		tyBackAnimation = new AnimationDrawable();
		// i runs 1 to 22, giving frames ty_back_01 to ty_back_22 at 100 ms each, a 2.2 s loop.
		for (int i = 1; i < 23; i++) {
			BitmapDrawable bdrawable = new BitmapDrawable(Kingdom.getBitmapByName(String.format("ty_back_%02d", i), false));
			tyBackAnimation.addFrame(bdrawable, 100);
		}
		tyBackAnimation.setOneShot(false);
		tyBackImage.setImageDrawable(tyBackAnimation);
		
		/*****fire******************************************************************/
		fireLayout = new LinearLayout(context);
		addView(fireLayout);
		fireImage = new ImageView(context, attrs);
		fireLayout.addView(fireImage);
		fireAnimation = new AnimationDrawable();
		// Eleven frames, fire_back_01 to fire_back_11, at 100 ms each.
		for (int i = 1; i < 12; i++) {
			BitmapDrawable bdrawable = new BitmapDrawable(Kingdom.getBitmapByName(String.format("fire_back_%02d", i), false));
			fireAnimation.addFrame(bdrawable, 100);
		}
		fireAnimation.setOneShot(false);
		fireImage.setImageDrawable(fireAnimation);
		// Fire starts stopped and hidden until showFire(true) is called.
		showFire(false);
		/*****mill******************************************************************/
		millLayout = new LinearLayout(context);
		addView(millLayout);
		millImage = new ImageView(context, attrs);
		millLayout.addView(millImage);
		millAnimation = new AnimationDrawable();
		// 29 frames at 50 ms give a 1.45 s cycle.
		for (int i = 1; i < 30; i++) {
			BitmapDrawable bdrawable = new BitmapDrawable(Kingdom.getBitmapByName(String.format("mill_back_%02d", i), false));
			millAnimation.addFrame(bdrawable, 50);
		}
		millAnimation.setOneShot(false);
		millImage.setImageDrawable(millAnimation);
		/*****bird******************************************************************/
		eagleLayout = new LinearLayout(context);
		addView(eagleLayout);
		eagleImage = new ImageView(context,attrs);
		eagleLayout.addView(eagleImage);
		eagleAnimation = new AnimationDrawable();
		// The eagle and shadow loops each have 29 frames at 60 ms, so both cycles last 1.74 s.
		for (int i = 1; i < 30; i++) {
			BitmapDrawable bdrawable = new BitmapDrawable(Kingdom.getBitmapByName(String.format("eagle_back_%02d", i), false));
			eagleAnimation.addFrame(bdrawable, 60);
		}
		eagleAnimation.setOneShot(false);
		eagleImage.setImageDrawable(eagleAnimation);
		/*****drawBirdShadow******************************************************************/
		birdShadowLayout = new LinearLayout(context);
		addView(birdShadowLayout);
		birdShadowImage = new ImageView(context,attrs);
		birdShadowLayout.addView(birdShadowImage);
		birdShadowAnimation = new AnimationDrawable();
		for (int i = 1; i < 30; i++) {
			BitmapDrawable bdrawable = new BitmapDrawable(Kingdom.getBitmapByName(String.format("s_eagle_back_%02d", i), false));
			birdShadowAnimation.addFrame(bdrawable, 60);
		}
		birdShadowAnimation.setOneShot(false);
		birdShadowImage.setImageDrawable(birdShadowAnimation);
		/********************************************************************/
		flayHandler.sendEmptyMessage(1);
		/***************************************************************/
		float scale = Kingdom.columnCount;
		width = (int) (512 * scale);
		height = (int) (384 * scale);
		// cityView and every overlay layout share this one LayoutParams, so all of them cover the
		// same scaled map and each image is positioned only by its margins.
		layoutParams = new FrameLayout.LayoutParams(width, height);
		cityView.setLayoutParams(layoutParams);
		cityView.setScale(scale);
		/***************tyBack 跑马得灯儿*****************************************/
		tyBackLayout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams tyBackLayoutParams = new LinearLayout.LayoutParams(
                (int) (64 * scale), (int) (64 * scale));
		// With scale 2 the marquee is 128 by 128 pixels, 260 from the left and 574 from the top.
		tyBackLayoutParams.setMargins(
				(int) (130 * scale), (int) (287 * scale), 0, 0);
		tyBackImage.setLayoutParams(tyBackLayoutParams);
		/***************fire*****************************************/
		fireLayout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams fireLayoutParams = new LinearLayout.LayoutParams(
				 (int) (49 * scale), (int) (37 * scale));
		fireLayoutParams.setMargins((int)(15 * scale),(int) (0 * scale), 0, 0);
		fireImage.setLayoutParams(fireLayoutParams);
		
		/***************mill 磨坊 *****************************************/
		millLayout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams millLayoutParams = new LinearLayout.LayoutParams(
				(int) (97 * scale), (int) (100 * scale));
		
		millLayoutParams.setMargins(
				(int) (220 * scale), (int) (12 * scale), 0, 0);
		millImage.setLayoutParams(millLayoutParams);
		/***************bird 鹰*****************************************/
		eagleLayout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams birdLayoutParams = new LinearLayout.LayoutParams(
				(int) (29 * scale), (int) (11 * scale));
		// These margins set the bird's resting spot; the translation from changeLine moves the
		// bird relative to this spot.
		birdLayoutParams.setMargins(
				(int) (50 * scale), (int) (10 * scale), 0, 0);
		eagleImage.setLayoutParams(birdLayoutParams);
	/*****bird shadow*****************************************/
		birdShadowLayout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams birdShadowLayoutParams = new LinearLayout.LayoutParams(
				(int) (15 *scale), (int) (6 * scale));
		birdShadowLayoutParams.setMargins(
				(int) (10 * scale), (int) (50 * scale), 0, 0);
		birdShadowImage.setLayoutParams(birdShadowLayoutParams);
	}
	
	/**
	 * 提示动画：开始、结束
	 */
	public void addHint(int x, int y){
		// Clearing first keeps at most one hint layer, and removeHint checks each reference for
		// null, so it can run when no hint exists.
		removeHint();// 先清空
		hintLayout = new LinearLayout(context);
		addView(hintLayout);
		hintImage = new ImageView(context);
		hintLayout.addView(hintImage);
		// hint_circle must be an animation-list drawable, because the background is cast to
		// AnimationDrawable and any other type throws ClassCastException.
		hintImage.setBackgroundResource(R.anim.hint_circle);
		hintAnimation = (AnimationDrawable) hintImage.getBackground();
		// 设置图片的布局：为了放大或缩小的
		if (layoutParams == null) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				scale = 3;
			} else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
				scale = 2;
			} else {
				scale = 1;
			}
			width = (int) (512 * scale);
			height = (int) (384 * scale);
			layoutParams = new FrameLayout.LayoutParams(width, height);
		}
		hintLayout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams hintLayoutParams = new LinearLayout.LayoutParams(
				(int) (97 * scale), (int) (100 * scale));
		// x and y are map units multiplied by the scale field; with its default 1.0, a hint at
		// (100, 50) sits 100 px right and 50 px down, and its image is 97 by 100 px.
		hintLayoutParams.setMargins((int) (x * scale), (int) (y * scale), 0, 0);
		hintImage.setLayoutParams(hintLayoutParams);
		// The listener stays registered until removeHint and restarts the hint animation before
		// any draw where it is not running.
		hintImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
	}
	
	public void changeLine(){
		double angle = 0;
		Random rand = new Random();
		// Start x falls in 128..383 and end x in 0..511, while start y 404 lies below the 384-unit
		// map and end y -50 above it, so the path always runs upward across the map.
		birdStartX = 128+rand.nextInt(256);
		birdEndX = rand.nextInt(512);
		birdStartY = 404;
		birdEndY = -50;
		// Because these fields are static, scaling them here changes the path for every instance.
		birdStartX *= Kingdom.columnCount;
		birdEndX *= Kingdom.columnCount;
		birdStartY *= Kingdom.columnCount;
		birdEndY *= Kingdom.columnCount;
		birdShadowStartX = birdStartX-30;
		birdShadowEndX = birdEndX-30;
		birdShadowStartY = birdStartY+30;
		birdShadowEndY = birdEndY+30;
        // These special cases keep atan from getting an undefined ratio; with a positive
        // columnCount, start y is always greater than end y, so only the vertical case can match.
        if(birdStartX == birdEndX){
        	if(birdStartY<birdEndY)
        		angle = 180;
        	else if(birdStartY>birdEndY)
        		angle =0;
        }else if(birdStartY==birdEndY){
        	if(birdStartX<birdEndX)
        		angle = 270;
        	else if(birdStartX>birdEndX)
        		angle = 90;
        }else{
        	// Example with columnCount 1, start (200, 404) and end (300, -50): atan(100 / -454) is
        	// about -12.4 degrees, which gives 192.4; adding 180 makes 372.4, and subtracting 360
        	// leaves 12.4.
        	angle = 180-Math.atan((birdEndX-birdStartX)*1.0f/(birdEndY-birdStartY))*180/Math.PI;
        	if(birdStartY>birdEndY)
        		angle+=180;
        	if(angle>360)
        		angle = angle-360;
        }
		Method method;
		try {
			// If View has no setRotation(float), getMethod throws NoSuchMethodException, which is
			// caught below and ends with the bird and shadow hidden.
			method = eagleImage.getClass().getMethod("setRotation", float.class);
			if(method!=null) {
				// New animation sets replace the old ones, which also replaces birdTranslate and
				// birdShadowTranslate, the animations startAnimations starts.
				eagleImage.setAnimation(getBirdAnimSet());
				birdShadowImage.setAnimation(getBirdShadowAnimSet());
				method.invoke(eagleImage, (float)angle);
				method.invoke(birdShadowImage, (float)angle);
				eagleImage.setVisibility(View.VISIBLE);
				birdShadowImage.setVisibility(View.VISIBLE);
				// The listener goes on the shadow's translation only.
				birdShadowTranslate.setAnimationListener(new FlayRepeatListener(this));
				// Returning here skips the hiding code below, which runs only after a reflection
				// exception.
				return;
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// rotation is not available: hide the bird and its shadow
		eagleImage.setVisibility(View.INVISIBLE);
		birdShadowImage.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Each call builds a new set and replaces birdTranslate; its values are pixel offsets from the
	 * image's laid-out position, and one 40 000 ms pass repeats forever.
	 */
	public  AnimationSet getBirdAnimSet(){
		int animTime = 40000;
		birdAnimSet = new AnimationSet(false);
		birdTranslate = new TranslateAnimation(
				birdStartX, birdEndX, birdStartY, birdEndY);
		birdTranslate.setRepeatCount(Animation.INFINITE);//设置重复次数
		birdTranslate.setDuration(animTime);
		birdAnimSet.addAnimation(birdTranslate);
		return birdAnimSet;
	}
	
	/**
	 * Same as getBirdAnimSet but for the shadow path, replacing birdShadowTranslate.
	 */
	public AnimationSet getBirdShadowAnimSet(){
		int animTime = 40000;
		birdShadowAnimSet = new AnimationSet(false);
		birdShadowTranslate = new TranslateAnimation(
				birdShadowStartX, birdShadowEndX, birdShadowStartY, birdShadowEndY);
		birdShadowTranslate.setRepeatCount(Animation.INFINITE);//设置重复次数
		birdShadowTranslate.setDuration(animTime);
		birdShadowAnimSet.addAnimation(birdShadowTranslate);
		return birdShadowAnimSet;
	}
	
    
	public float getFlyAngle(Point startP, Point midP, Point endP){
        // Only absolute differences from midP are used, so the signs of the offsets never reach
        // the result.
        float dx1 = Math.abs(startP.getXPoint() - midP.getXPoint());
        float dx2 = Math.abs(endP.getXPoint() - midP.getXPoint());
        float dy1 = Math.abs(startP.getYPoint() - midP.getYPoint());
        float dy2 = Math.abs(endP.getYPoint() - midP.getYPoint());
        float c1 = (float) Math.sqrt(dx1 * dx1 * dx2 * dx2   + dy1*dy1 + dy2 * dy2);
        // -1 is returned when c1 is 0, as when all three points coincide; otherwise the result is
        // acos(c2) in degrees.
        if (c1 == 0) return -1;   
        double c2 = (dx1 * dx2 + dy1 * dy2) / c1;
        return (float) ((float) Math.acos(c2) * 180 / Math.PI);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super measures the children first, then this view's own size is replaced with the
        // default sizes taken from the specs.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec));
        // Both orientation branches read the same measured size; for any other orientation the
        // values stay 0, so the scroll limits become the full content size.
        int newMeasuredWidth = 0, newMeasuredHeight = 0;
        
        Configuration cf = getResources().getConfiguration();
		if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) {
			newMeasuredWidth = getMeasuredWidth();
			newMeasuredHeight = getMeasuredHeight();
		} else if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			newMeasuredWidth = getMeasuredWidth();
			newMeasuredHeight = getMeasuredHeight();
		}
		float scale = Kingdom.columnCount;
		width = (int) (512 * scale);
		height = (int) (384 * scale);
		// Example: scale 2 gives 60 * 60 = 3600, a 60 px tap radius.
		tapSlop = (int) (scale * 30 * (30 * scale));
		// Example: content 1024 wide in a 720-wide view gives a maxScrollX of 304.
		maxScrollX = width - newMeasuredWidth;
		maxScrollY = height - newMeasuredHeight;
		// getWidth is 0 before the first layout, so the loops start only once an earlier layout
		// pass has given the view a size.
		if (getWidth() > 0 && getHeight() > 0)
			startAnimations();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN:
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			downX = lastX;
			downY = lastY;
			startAnimations();
			tapPossible = true;
			break;
		case MotionEvent.ACTION_MOVE:// 具体处理了窗口移动后背景图
			int currX = (int) event.getRawX();
			int currY = (int) event.getRawY();
			// Delta is the last position minus the current one, so dragging the finger right gives
			// a negative delta and scrolls toward the map's left edge.
			deltaX = lastX - currX;
			deltaY = lastY - currY;
			// A move on an axis is kept only if the new offset stays strictly between 0 and the
			// limit; otherwise that axis is dropped for this event, not clamped. For example,
			// scrollX 5 with a delta of -10 would give -5, so deltaX becomes 0 and scrollX stays
			// 5.
			if ((scrollX + deltaX > 0) && (scrollX + deltaX < maxScrollX)) {
				scrollX += deltaX;
			} else {
				deltaX = 0;
			}
			if ((scrollY + deltaY > 0) && (scrollY + deltaY < maxScrollY)) {
				scrollY += deltaY;
			} else {
				deltaY = 0;
			}
			// Only the filtered deltas are applied, so the view's scroll offset and
			// scrollX/scrollY move together.
			scrollBy(deltaX, deltaY);
			int xDiff = downX - currX;
			int yDiff = downY - currY;
			// Once the squared distance from the down point passes tapSlop, the gesture stays a
			// drag until the next ACTION_DOWN.
			if (xDiff * xDiff + yDiff * yDiff > tapSlop) {
				tapPossible = false;
			}
			lastX = currX;
			lastY = currY;
			break;

		case MotionEvent.ACTION_UP:
			if (tapPossible) {
				// Adding the scroll offset turns view-local touch coordinates into content pixels
				// for cityView.
				int clickX = (int) event.getX() + scrollX;
				int clickY = (int) event.getY() + scrollY;
				cityView.handleTap(clickX, clickY);
			}
			break;
		default:
			break;
		}
		// Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
		// this view.
		return true;
	}

	public void removeHint(){
		if (hintAnimation != null && hintAnimation.isRunning())
			hintAnimation.stop();
			// isAlive is checked because removing a listener from a dead ViewTreeObserver throws
			// IllegalStateException.
			if (hintImage != null && hintImage.getViewTreeObserver().isAlive())
				hintImage.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
			if (hintLayout != null){
				hintLayout.removeAllViews();
				removeView(hintLayout);
			}
			hintLayout = null;
			hintImage = null;
	}
	/**
	 * While hidden, the fire loop is stopped too, and INVISIBLE keeps the image's layout space.
	 */
	public void showFire(boolean show){
		if(show){
			if (!fireAnimation.isRunning()) fireAnimation.start();
			fireImage.setVisibility(View.VISIBLE);
		}
		else{
			if (fireAnimation.isRunning()) fireAnimation.stop();
			fireImage.setVisibility(View.INVISIBLE);
		}
	}
	
	/**********************************************************************************
	 * HintAnimation重复
	 **********************************************************************************/
	private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			if (hintAnimation != null && !hintAnimation.isRunning()) {
				hintAnimation.start();
			}
			// Returning true lets the draw go ahead; false would cancel this frame's drawing.
			return true;
		}
	};

	/**
	 * init sends this handler message 1 partway through building the layers, before their sizes
	 * are set.
	 */
	public Handler flayHandler = new ChangeLineHandler(this);
}
