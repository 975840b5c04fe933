/*
 * Custom view that draws a bar chart of scores on a 0–100 style scale: two axes, evenly spaced
 * grid lines with value labels, one grey bar per month label and rotated axis titles. setData must
 * supply the scores and labels before the first draw, because onDraw reads both arrays. The size
 * is taken from the layout params and the display metrics, not from the parent's measure spec, and
 * width and height are swapped in landscape. Text sizes, paddings and margins are chosen once per
 * screen size bucket in the constructor.
 */
package com.seldetra;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

public class Chart extends View {

	/**
	 * Set by setWH during onMeasure; onDraw uses width both for horizontal extents and to place
	 * the X axis.
	 */
	int width, height;
	
	// padding defines space left for labels;
	int padding_top,padding_bottom,padding_left,padding_right;
	float TEXT_SIZE_1, TEXT_SIZE_2;
	int YLabel_margin, XLabel_margin;
	int bar_lbl_margin;
	Context context;

	/**
	 * Origin offsets for the axes; nothing shown changes them from 0.
	 */
	int x=0,y=0;
	Canvas canvas;
	
	/**
	 * data[i] is the bar value for months[i], so data must be at least as long as months.
	 */
	int[] data;String[] months;
	DisplayMetrics displaymetrics;
	
	
	public Chart(Context context) {
		this(context, null, 0);
	}
	public Chart(Context context, AttributeSet attr) {
    this(context, attr, 0);
	 

   }
	public Chart(Context context, AttributeSet attrs, int defStyle) {
	   super(context, attrs, defStyle);
		this.context = context;
		setProperties(context);

		displaymetrics = new DisplayMetrics();
		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		w.getDefaultDisplay().getMetrics(displaymetrics);
	 }

	
	/**
	 * Text sizes, paddings and label margins follow the screen size bucket. Every constructor
	 * calls this and fills displaymetrics.
	 */
	private void setProperties(Context context) {
		// A screen size outside the four buckets matches no branch, so every text size, padding
		// and margin keeps its default of 0.
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			TEXT_SIZE_1 = 9;				
			TEXT_SIZE_2 = 12;
			
			padding_left = 30;
			padding_right = 1;
			padding_bottom = 60;
			padding_top = 20;
			
			XLabel_margin = 12;
			YLabel_margin = 32;
			bar_lbl_margin = 15;
			System.out.println("!!!it's small");
		} else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			TEXT_SIZE_1 = 12;
			TEXT_SIZE_2 = 15;
			
			padding_left = 38;
			padding_right = 1;
			padding_bottom = 60;
			padding_top = 20;
			
			XLabel_margin = 14;
			YLabel_margin = 38;
			bar_lbl_margin = 15;
			System.out.println("!!!it's Normal");
		} else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			TEXT_SIZE_1 = 15;
			TEXT_SIZE_2 = 18;
			
			padding_left = 50;
			padding_right = 15;
			padding_bottom = 60;
			padding_top = 20;
			
			XLabel_margin = 18;
			YLabel_margin = 45;
			bar_lbl_margin = 22;
			
			System.out.println("!!!it's Large");
		} else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
		{			
			TEXT_SIZE_1 = 17;
			TEXT_SIZE_2 = 20;
			
			padding_left = 50;
			padding_right = 30;
			
			padding_bottom = 60;
			padding_top = 20;
			
			XLabel_margin = 20;
			YLabel_margin = 55;
			bar_lbl_margin = 25;
		}
	}


	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The dimensions from setWH replace whatever super.onMeasure computed; in an orientation
		// that is neither portrait nor landscape, width and height keep their previous values.
		setWH();

		setMeasuredDimension(width, height);
	}	
	
	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("on draw is being called");
		super.onDraw(canvas);
		this.canvas = canvas;
		
		// Defining the paint used to draw the elements
		Paint mpaint = new Paint();
		mpaint.setAntiAlias(true);
		mpaint.setStrokeCap(Cap.SQUARE);
		mpaint.setTextAlign(Align.CENTER);
		mpaint.setColor(Color.BLACK);
		mpaint.setTypeface(Typeface.SERIF);
		mpaint.setTextSize(TEXT_SIZE_1);
		
		
		// Getting variables for the Y and X axis lines
		int Xline = x+padding_left;
		// The X axis is placed padding_bottom above width, not above height.
		int Yline = width-padding_bottom;
		
		// The Y Axis
		canvas.drawLine(Xline, y+padding_top, Xline, Yline, mpaint);
		// The X Axis
		canvas.drawLine(Xline, Yline, width-padding_right+2, Yline, mpaint);
		
		// Draw the horizontal lines
		int spacing = ((width - padding_bottom-padding_top)*10)/100;	// starting spacing between the horizontal lines/col labels
	    // Worked example on a small screen with width 320: spacing is (320-60-20)*10/100 = 24,
	    // loopval is 270/24 = 11 and vals is 100/11 = 9.
	    int loopval = ((width-50)/spacing);		// number of horizontal lines to be drawn
	    int max_value = 100;
		int vals = max_value / loopval;					
		System.out.println("val 1 :"+vals);
		
		// Raises the label step to the next multiple of 5 within four steps and adds one grid
		// line. In the example above, j=1 gives 10, so vals becomes 10 and loopval becomes 12,
		// giving labels 10 to 120. A step already divisible by 5 is left alone, since only j from
		// 1 to 4 is tried.
		for (int j=1; j<=4;j++ )
		{
			if ((vals+j) % 5 == 0)
			{
				vals = vals+j;
				loopval++;
				System.out.println("vals 2(1) "+vals);
				break;	
			}
		}
		
		for(int i = 1; i<= loopval;i++)
		{
			// draw the lines on the Y-Axis
			canvas.drawLine(Xline-3, Yline - (spacing * i),Xline+3,Yline - (spacing * i), mpaint);
			
			mpaint.setColor(Color.GRAY);mpaint.setAlpha(100);
			
			// Draw the horizontal/grid lines
			canvas.drawLine(Xline-5, Yline - (spacing * i), width-padding_right,Yline - (spacing * i), mpaint);
			// Y Labels --> Put the values on the horizontal axes
			mpaint.setColor(Color.BLACK);
			mpaint.setTextAlign(Align.RIGHT);
			// Each label is vals times the line index, right-aligned 5 px left of the Y axis.
			canvas.drawText(vals*i+"",Xline-5,Yline+5 - (spacing * i), mpaint);

		}
		
		// Draw the bars
		mpaint.setTextAlign(Align.CENTER);		
		mpaint.setColor(Color.GRAY);
		// The integer division happens before the float conversion, so the bar slot width is
		// truncated. For example, (480 - 39) / 6 gives 73.
		float b_spacing = (((width-(padding_left+padding_right)) / (months.length)));
		
		for(int i = 1; i<= months.length;i++)
		{
			mpaint.setColor(Color.GRAY);
			mpaint.setShadowLayer(2, 5, 4, Color.DKGRAY);
			// The bar height is data*spacing/vals in integer pixels, so a value equal to a label
			// lines up with its grid line; with spacing 40 and vals 10, a score of 50 is 200 px
			// tall. Each bar is inset 2 px on both sides of its slot.
			canvas.drawRect((((i-1) * b_spacing)+2)+Xline, Yline - ((data[i-1]*(spacing))/vals),Xline + (i * b_spacing) - 2, Yline, mpaint);
			
			mpaint.setColor(Color.BLACK);
			// remove shadow from text and other components.
			mpaint.clearShadowLayer();
			// The shadow was cleared just above, so the month name is drawn plain, centred under
			// its bar and bar_lbl_margin below the axis.
			canvas.drawText(months[i-1],(((i) * b_spacing)-(b_spacing/2f))+Xline,(bar_lbl_margin)+Yline,mpaint);
		}

		
		// Title of X-Axis 
		mpaint.setTextSize(TEXT_SIZE_2);
		canvas.drawText(context.getString(R.string.Months), width/2,YLabel_margin+Yline, mpaint);
		// Title of Y-Axis
		Path p = new Path();
		// The path runs from (0, width) up to (0, 0), so the Y title reads bottom to top, and
		// XLabel_margin shifts it in from the left edge.
		p.moveTo(0, width);p.lineTo(0, 0);
		canvas.drawTextOnPath(context.getString(R.string.Score),p,0,XLabel_margin,mpaint);

		System.out.println("2 width ::"+width+" height ::"+ height);
	}

	/**
	 * Stores the arrays as given and does not request a redraw; ChartActivity re-adds the view
	 * after each call.
	 */
	protected void setData(int[] data, String[] months) {
		this.data = data; this.months = months;
	}

	
	/**
	 * In landscape, width comes from getH and height from getW.
	 */
	private void setWH() {

		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			width = getW();height = getH();
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			width = getH();height = getW();
		}
	}
	
	private int getW() {
		int width;
		// Both WRAP_CONTENT and FILL_PARENT resolve to the display width; only an exact size in
		// the layout params is used as given. The view must have layout params when it is
		// measured.
		if (getLayoutParams().width == LayoutParams.WRAP_CONTENT)
			width = displaymetrics.widthPixels;
		else if (getLayoutParams().width == LayoutParams.FILL_PARENT)
			width = displaymetrics.widthPixels;
		else
			width = getLayoutParams().width;
		return width;
	}
	
	private int getH() {
		int height;
		// WRAP_CONTENT height takes the display width, while FILL_PARENT takes the display height.
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT)
			height = displaymetrics.widthPixels;
		else if (getLayoutParams().height == LayoutParams.FILL_PARENT)
			height = displaymetrics.heightPixels;
		else
			height = getLayoutParams().height; 
		return height;
	}

	 
	/**
	 * Only forwards to View; it adds no behaviour.
	 */
	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}

}
