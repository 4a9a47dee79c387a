package com.dorrobex.uipartcircleprogress.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.uipartcircleprogress.ProgressListener;
import com.dorrobex.uipartcircleprogress.Utils.LogUtil;
import com.dorrobex.uipartcircleprogress.Utils.ViewUtil;
import com.uzmap.pkg.uzkit.UZUtility;

public class CircleProgreeeView extends View {

	// 圆半径
	private float mRadius;
	// 圆圆心X坐标
	private int mCenterX;
	// 圆圆心Y坐标
	private int mCenterY;
	// 圆弧外接矩形
	private RectF mRectF;

	private Paint mPaint;
	private Bitmap bgBitmap;
	private Paint bitmapPaint;

	// 圆背景颜色
	private int mBgColor = Color.parseColor("#ffffff");

	// 圆的颜色
	private int mDefaultRoundColor = Color.parseColor("#FFEDDA");

	// 已完成部分的圆环颜色
	private int mCompileRoundColor = Color.parseColor("#F7B365");

	// 圆的宽度
	private float mRoundWidth = ViewUtil.dp2px(getContext(), 5);

	// 已完成部分圆环的宽度
	private float mCompileRoundWidth = ViewUtil.dp2px(getContext(), 10);

	// 进度
	private int mProgerss = 0;

	// 标题文字
	private String title = "";
	// 副标题文字
	private String subTitleString = "";

	// 标题的颜色
	private int mTextColor = Color.parseColor("#999999");

	// 标题的字体大小
	private float mTextSize = ViewUtil.sp2px(getContext(), 15);
	
	// 副标题颜色
	private int subTitleColor = Color.parseColor("#F7AF60");
	
	// 副标题字体大小
	private float subTitleSize = ViewUtil.sp2px(getContext(), 30);
	
	// 动画时长
	private int animTime = 0;
	
	// 标题距离圆心的距离
	private int titleDistance = (int)ViewUtil.dp2px(getContext(), 30);
	
	// 副标题距离圆心的距离
	private int subTitleDistance = (int)ViewUtil.dp2px(getContext(), 10);
	
	// 默认起始角度
	private int startAngle = 180;
	
	// 默认总角度
	private int totalAngle = 180;

	// 结束点坐标
	private float finalX = 0;
	private float finalY = 0;

	// 结束点的圆半径
	private int touchR = UZUtility.dipToPix(10);

	// 结束点颜色
	private int touchColor = Color.parseColor("#F7B365");

	// 记录上次按下点的X坐标
	private float mPreX;

	// 判断是否在小圆点上按下
	private boolean isDownInSmallCircle = false;

	// 监听器，用于监听进度变化
	private ProgressListener listener;

	public void setTitleListener(TitleClickListener titleListener) {
		this.titleListener = titleListener;
	}

	// 标题点击事件
	private TitleClickListener titleListener;

	// 是否在标题上按下
	private boolean touchTitle = false;
	
	// 标题的长宽
	private float titleWidth = 0;
	
	private float subTitleWidth = 0;

	public interface TitleClickListener {
		public void onClick(int id);
	}

	/**
	 * @Title: getTouchR
	 * @Description:获取结束点的半径
	 * @param
	 * @return int r
	 */
	public int getTouchR() {
		return touchR;
	}

	/**
	 * @Title: setTouchR
	 * @Description:设置结束点的半径
	 * @param int
	 *            r
	 * @return void
	 */
	public void setTouchR(int touchR) {
		this.touchR = touchR;
	}

	/**
	 * @Title: getTouchColor
	 * @Description:获取结束点颜色
	 * @param
	 * @return int 颜色
	 */
	public int getTouchColor() {
		return touchColor;
	}

	/**
	 * @Title: setTouchColor
	 * @Description:设置结束点颜色
	 * @param int
	 *            touchColor
	 * @return void
	 */
	public void setTouchColor(int touchColor) {
		this.touchColor = touchColor;
	}

	/**
	 * @Title: getListener
	 * @Description:获取监听
	 * @param
	 * @return ProgressListener 用于获取进度变化
	 */
	public ProgressListener getListener() {
		return listener;
	}

	/**
	 * @Title: setListener
	 * @Description:设置监听器
	 * @param ProgressListener
	 *            用于获取进度变化
	 * @return void
	 */
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	
	public int getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}

	
	public int getTotalAngle() {
		return totalAngle;
	}

	public void setTotalAngle(int totalAngle) {
		this.totalAngle = totalAngle;
	}

	/**
	 * @Title: getBgBitmap
	 * @Description:获取背景图片
	 * @param
	 * @return Bitmap 圆内图片
	 */
	public Bitmap getBgBitmap() {
		return bgBitmap;
	}

	/**
	 * @Title: setBgBitmap
	 * @Description:设置背景图片
	 * @param Bitmap
	 *            圆内图片
	 * @return void
	 */
	public void setBgBitmap(Bitmap bgBitmap) {
		this.bgBitmap = bgBitmap;
	}

	public CircleProgreeeView(Context context) {
		this(context, null);
	}

	public CircleProgreeeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgreeeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * @Title: getTitleDistance
	 * @Description: 获取标题和副标题间隔
	 * @param
	 * @return int 
	 */
	public int getTitleDistance() {
		return titleDistance;
	}
	/**
	 * @Title: setTitleDistance
	 * @Description: 设置标题和副标题间隔
	 * @param int titleDistance
	 * @return void
	 */
	public void setTitleDistance(int titleDistance) {
		this.titleDistance = titleDistance;
	}

	/**
	 * @Title: getSubTitleDistance
	 * @Description: 获取副标题中心距离
	 * @param
	 * @return int
	 */
	public int getSubTitleDistance() {
		return subTitleDistance;
	}
	/**
	 * @Title: setSubTitleDistance
	 * @Description: 设置副标题中心距离
	 * @param int subTitleDistance
	 * @return void
	 */
	public void setSubTitleDistance(int subTitleDistance) {
		this.subTitleDistance = subTitleDistance;
	}
	
	
	
	/**
	 * @Title: setCircleProgress
	 * @Description:设置进度
	 * @param int
	 *            loading
	 * @return void
	 */
	public void setCircleProgress(int loading) {
		// Sets the value without redrawing, animating or notifying the listener, unlike
		// setProgerss.
		this.mProgerss = loading;
	}

	/**
	 * @Title: getTitle
	 * @Description: 获取标题
	 * @param
	 * @return String 标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @Title: setTitle
	 * @Description: 设置标题
	 * @param String 标题
	 * @return void
	 */
	public void setTitle(String title) {
		if (title != null) {
			this.title = title;
		}

	}

	/**
	 * @Title: getSubTitle
	 * @Description: 获取子标题
	 * @param
	 * @return String 子标题
	 */
	public String getSubTitle() {
		return subTitleString;
	}

	/**
	 * @Title: setSubTitle
	 * @Description: 设置子标题
	 * @param String 子标题
	 * @return void
	 */
	public void setSubTitle(String subTitleString) {
		if (subTitleString != null) {
			this.subTitleString =subTitleString;
		}
	}

	/**
	 * @Title: getmBgColor
	 * @Description: 获取圆内背景颜色
	 * @param
	 * @return int
	 */
	public int getmBgColor() {
		return mBgColor;
	}

	/**
	 * @Title: setBgColor
	 * @Description: 设置圆内背景颜色
	 * @param int
	 *            背景颜色
	 * @return void
	 */
	public void setBgColor(int mBgColor) {
		this.mBgColor = mBgColor;
	}

	/**
	 * @Title: getDefaultRoundColor
	 * @Description: 获取背景圆环颜色
	 * @param
	 * @return int
	 */
	public int getDefaultRoundColor() {
		return mDefaultRoundColor;
	}

	/**
	 * @Title: setDefaultRoundColor
	 * @Description: 修改默认圆环颜色
	 * @param
	 * @return void
	 */
	public void setDefaultRoundColor(int mRoundBgColor) {
		this.mDefaultRoundColor = mRoundBgColor;
	}

	/**
	 * @Title: getCompileRoundColor
	 * @Description: 获取用户活动圆环颜色
	 * @param void
	 * @return int 用户活动圆环颜色
	 */
	public int getCompileRoundColor() {
		return mCompileRoundColor;
	}

	/**
	 * @Title: setCompileRoundColor
	 * @Description: 修改用户活动圆环颜色
	 * @param int 颜色
	 * @return void
	 */
	public void setCompileRoundColor(int mRoundColor) {
		this.mCompileRoundColor = mRoundColor;
	}

	/**
	 * @Title: getRoundWidth
	 * @Description: 获取默认圆环宽度
	 * @param
	 * @return float 默认圆环宽度
	 */
	public float getRoundWidth() {
		return mRoundWidth;
	}

	/**
	 * @Title: setRoundWidth
	 * @Description: 设置默认圆环宽度
	 * @param float
	 *            宽度
	 * @return void
	 */
	public void setRoundWidth(float mRoundWidth) {
		this.mRoundWidth = mRoundWidth;
	}

	/**
	 * @Title: getCompileRoundWidth
	 * @Description: 获取用户活动圆环宽度
	 * @param
	 * @return float
	 */
	public float getCompileRoundWidth() {
		return mCompileRoundWidth;
	}

	/**
	 * @Title: setCompileRoundWidth
	 * @Description: 修改用户活动圆环宽度
	 * @param float
	 *            宽度
	 * @return void
	 */
	public void setCompileRoundWidth(float mPassRoundWidth) {
		this.mCompileRoundWidth = mPassRoundWidth;
	}

	/**
	 * @Title: getProgerss
	 * @Description:获得当前进度
	 * @param
	 * @return int 当前进度
	 */
	public int getProgerss() {

		return this.mProgerss;
	}

	/**
	 * @Title: getTitleColor
	 * @Description: 获取标题颜色
	 * @param
	 * @return int 标题颜色
	 */
	public int getTitleColor() {
		return this.mTextColor;

	}

	/**
	 * @Title: setTitleColor
	 * @Description: 设置标题颜色
	 * @param int 标题颜色
	 * @return void
	 */
	public void setTitleColor(int mTextColor) {
		this.mTextColor = mTextColor;

	}

	/**
	 * @Title: getTextSize
	 * @Description: 获取文字大小
	 * @param
	 * @return float 文字大小
	 */
	public float getTextSize() {
		return this.mTextSize;

	}

	/**
	 * @Title: setTitleSize
	 * @Description: 设置文字大小
	 * @param float
	 *            mTextSize
	 * @return void
	 */
	public void setTitleSize(float mTextSize) {
		this.mTextSize = mTextSize;

	}

	
	public int getSubTitleColor() {
		return subTitleColor;
	}

	public void setSubTitleColor(int subTitleColor) {
		this.subTitleColor = subTitleColor;
	}

	public float getSubTitleSize() {
		return subTitleSize;
	}

	public void setSubTitleSize(float subTitleSize) {
		this.subTitleSize = subTitleSize;
	}

	
	public int getAnimTime() {
		return animTime;
	}

	public void setAnimTime(int animTime) {
		this.animTime = animTime;
	}

	/**
	 * @Title: init
	 * @Description: 初始化
	 * @param
	 * @return void
	 */
	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint = new Paint();
		mPaint.setStrokeCap(Paint.Cap.ROUND); // 设置画笔样式

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		mCenterX = getWidth() / 2; // 获取圆心的x坐标
		mCenterY = getHeight() / 2;
		// Radius is half the width minus half the widest stroke (either ring or the end dot's
		// diameter), so nothing is clipped. Only the width is used, so a view taller than wide
		// fits, but a wider one can overflow vertically.
		mRadius = mCenterX
				- Math.max(Math.max(mRoundWidth, mCompileRoundWidth),
						touchR * 2) / 2; // 圆环的半径,减去圆环宽度的一半，以保证圆环完全显示
		mRectF = new RectF(mCenterX - mRadius, mCenterY - mRadius, mCenterX
				+ mRadius, mCenterY + mRadius);

		// 画圆内背景：有图片时画图片，否则画背景颜色
		if (bgBitmap != null) {
			canvas.save();
			Path clip = new Path();
			clip.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CW);
			canvas.clipPath(clip);
			canvas.drawBitmap(bgBitmap, null, mRectF, bitmapPaint);
			canvas.restore();
		} else {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mBgColor);
			canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
		}

		mPaint.setStyle(Paint.Style.STROKE); // 设置空心
		mPaint.setColor(mDefaultRoundColor); //
		mPaint.setStrokeWidth(mRoundWidth);
		// 画背景圆弧
		canvas.drawArc(mRectF, startAngle, totalAngle, false, mPaint);
		// 画已完成部分的圆弧
		mPaint.setStrokeWidth(mCompileRoundWidth);
		mPaint.setColor(mCompileRoundColor);
		if (isFirst) {
			// isFirst draws a zero-length arc; the real progress appears only once startAnim,
			// fired at the end of this first draw, starts updating mProgerss.
			canvas.drawArc(mRectF, startAngle, 0, false, mPaint);

		} else {
			// Integer math: progress 50 over 180 degrees gives 50*180/100 = 90 degrees. Multiply
			// before dividing, or small products truncate to 0.
			canvas.drawArc(mRectF, startAngle, mProgerss * totalAngle / 100, false, mPaint);
			// 画完成圆点
			mPaint.setStrokeWidth(touchR * 2);
			mPaint.setColor(touchColor);
			// 最终小球实时的坐标
			finalX = (float) (mCenterX + mRadius
					* Math.cos(Math.toRadians(startAngle + mProgerss * totalAngle / 100)));
			finalY = (float) (mCenterY + mRadius
					* Math.sin(Math.toRadians(startAngle + mProgerss * totalAngle / 100)));
			canvas.drawPoint(finalX, finalY, mPaint);
		}
		// 画标题
		mPaint.setColor(mTextColor);
		// Stroke width reset to 0 before text, since the paint still carries the dot's stroke
		// width.
		mPaint.setStrokeWidth(0);
		mPaint.setTextSize(mTextSize);
		// Widths are stored so isInTitle can hit-test against the size last drawn.
		titleWidth = mPaint.measureText(title);
		canvas.drawText(title, 
				mCenterX - titleWidth / 2, 
				mCenterY - mTextSize / 2 - titleDistance, 
				mPaint);
		//画副标题
		mPaint.setColor(subTitleColor);
		mPaint.setStrokeWidth(0);
		mPaint.setTextSize(subTitleSize);
		subTitleWidth = mPaint.measureText(subTitleString);
		canvas.drawText(subTitleString, 
				mCenterX - subTitleWidth / 2, 
				mCenterY - subTitleDistance, 
				mPaint);
		// The first animation starts only here, after a size is known, so the view animates from 0
		// to whatever progress was set before the first layout.
		if (isFirst) {
			startAnim(mProgerss);
			LogUtil.logi("animTime==" + animTime);
			isFirst = false;
		}
	}

	boolean isFirst = true;

	// 设置进度并播放动画
	public void setProgerss(int progerss) {
		// Before the first draw, onDraw starts the animation to this progress.
		if (!isFirst) {
			startAnim(progerss);
		}
		this.mProgerss = progerss;
		if (listener != null) {
			listener.onProgressChanged(mProgerss);
		}
	}

	/**
	 * @Title: startAnim
	 * @Description: 添加动画
	 * @param int progress
	 * @return void
	 */
	@SuppressLint("NewApi")
	private void startAnim(int progress) {
		ValueAnimator aimAnimator;
		// Before the first draw the animation starts at 0; after that it starts from the current
		// progress.
		if (isFirst) {
			aimAnimator = ValueAnimator.ofInt(0, progress);
		} else {
			aimAnimator = ValueAnimator.ofInt(mProgerss, progress);
		}
		aimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame overwrites mProgerss, so a drag or setProgerss during an animation is
				// overridden by later frames.
				mProgerss = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});

		// The default animTime of 0 makes the change effectively immediate.
		aimAnimator.setDuration(animTime);
		aimAnimator.start();

	}

	/**
	 * @Title: onTouchEvent
	 * @Description: 监听触摸事件，拖动结束点时更改进度并重画View
	 * @param MotionEvent
	 * @return boolean
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:
			// 判断是否在触摸点上按下
			/************** 触摸点 触摸事件 ***************/
			if (isInFinalPoint(event.getX(), event.getY())) {
				mPreX = event.getX();
				isDownInSmallCircle = true;
			} else if (isInTitle(event.getX(), event.getY())) {
				touchTitle = true;
				Log.i("progress_dbg", "title down");
			}
			/************** 触摸点结束  ***************/
			break;
		case MotionEvent.ACTION_CANCEL:
			isDownInSmallCircle = false;
			touchTitle = false;
			break;
		case MotionEvent.ACTION_UP:
			if (isDownInSmallCircle) {
				isDownInSmallCircle = false;
				// 刷新，此方法只能在主线程调用
				invalidate();
			} else if (touchTitle) {
				if (isInTitle(event.getX(), event.getY())) {
					Log.i("progress_dbg", "title up");
					if (titleListener != null) {
						titleListener.onClick(getId());
						Log.i("progress_dbg", "titleClicked");
					}
					// touchTitle is cleared only when the release falls inside the title; a
					// release outside leaves it set until a move outside or a cancel clears it.
					touchTitle = false;
				}

			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:

			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			if (isDownInSmallCircle) {
				float moveX = event.getX();
				final float offsetX = moveX - mPreX;
				mPreX = moveX;
				// 超出范围的进度截断到0~100
				final float fProgress = (int) (mProgerss + (offsetX / (mRadius * 1.5)) * 100);

				// Progress is clamped to 0..100 during a drag; setProgerss and setCircleProgress
				// apply no clamp.
				if (fProgress < 0)
					mProgerss = 0;
				else if (fProgress > 100)
					mProgerss = 100;
				else
					mProgerss = (int) fProgress;
				if (listener != null) {
					listener.onProgressChanged(mProgerss);
				}

				invalidate();
			} else if (touchTitle) {
				if (!isInTitle(event.getX(), event.getY())) {
					touchTitle = false;
					Log.i("progress_dbg", "title move out");
				}
			}
			break;
		default:
			break;
		}
		// Always consumes the event so that MOVE and UP keep arriving after DOWN.
		return true;
	}

	/**
	 * @Title: isInFinalPoint
	 * @Description:触摸点是否在球上
	 * @param eventX,
	 *            eventY
	 * @return boolean
	 */
	private boolean isInFinalPoint(float eventX, float eventY) {
		// Hit test against the dot's center from the last draw; the radius is touchR, matching the
		// drawn dot diameter touchR*2.
		float offsetXFromCenterX = (Math.abs(finalX - eventX));
		float offsetYFromCenterY = (Math.abs(finalY - eventY));
		double distFromCenter = Math.sqrt(offsetXFromCenterX
				* offsetXFromCenterX + offsetYFromCenterY * offsetYFromCenterY);
		return distFromCenter < touchR;
	}

	// 判断是否在标题上

	private boolean isInTitle(float eventX, float eventY) {

		boolean isInTitle = false;
		// 标题
		float titleStartX = mCenterX - titleWidth / 2; 
		// The title box spans a full text size above its baseline, while the subtitle box spans
		// half a size on each side of its baseline.
		float titleStartY = mCenterY - mTextSize - titleDistance;
		float titleEndX = mCenterX + titleWidth / 2;
		float titleEndY = mCenterY - titleDistance;
		
		// 副标题
		float subTitleStartX = mCenterX - subTitleWidth / 2; 
		float subTitleStartY = mCenterY -  subTitleDistance - subTitleSize / 2;
		float subTitleEndX = mCenterX + subTitleWidth / 2;
		float subTitleEndY = mCenterY - subTitleDistance + subTitleSize / 2;
		
		if ((eventX > titleStartX && eventX < titleEndX) && 
				(eventY > titleStartY && eventY < titleEndY)) {
			isInTitle = true;
		} else if ((eventX > subTitleStartX && eventX < subTitleEndX) && 
				(eventY > subTitleStartY && eventY < subTitleEndY)){
			isInTitle = true;
		}
		
		return isInTitle;
	}


	// 回收图片
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (bgBitmap != null) {
			// The bitmap is recycled when the view is detached, so a caller must not reuse it
			// after the view leaves the window.
			bgBitmap.recycle();
		}
	}

}
