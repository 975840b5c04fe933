/*
 * Fills each row of a list of audit entries from a CreateAuditGetSet item. The template name,
 * department name and date go into three text views, a status icon is chosen from the item's
 * status text, and a row background is picked from the device's screen-size class. getView
 * inflates the layout only when no recycled row is passed in, and caches that row's views in a
 * ViewHolder stored as the row's tag. The myHolder field is shared state that is overwritten on
 * every call, so it only refers to the row being bound.
 */
package com.seldetra.Adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetra.GetSet.CreateAuditGetSet;
import com.seldetra.R;

import java.util.List;

public class CreateAuditListingAdapter extends ArrayAdapter<CreateAuditGetSet> {
	/**
	 * Kept to read the current screen configuration while each row is bound.
	 */
	Context context;
	private int resource;  
	private LayoutInflater layoutInflater;
	/**
	 * Holder of the most recently bound row; getView reassigns it before every use, so nothing
	 * depends on its value between calls.
	 */
	private ViewHolder myHolder;

	public CreateAuditListingAdapter(Context ctx, int resourceId,
			List<CreateAuditGetSet> objects) {
		super(ctx, resourceId, objects);
		resource = resourceId;
		context = ctx;
		layoutInflater = LayoutInflater.from(ctx);
	}

	/**
	 * Caches a row's child views so that a recycled row skips the findViewById lookups.
	 */
	public class ViewHolder {

		private TextView tempname;
		private TextView deptname;
		private TextView date;
		private ImageView ivImage;
		private ImageView ivImage2;
		private Button btnPDF;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = layoutInflater.inflate(resource, parent, false);

			myHolder = new ViewHolder();
			// Any exception from the lookups or casts is printed, and binding continues with
			// whatever views were assigned.
			try {
				myHolder.tempname = (TextView) convertView
						.findViewById(R.id.tvTemp_Data);

				myHolder.deptname = (TextView) convertView
						.findViewById(R.id.tvDept_Data);

				myHolder.date = (TextView) convertView
						.findViewById(R.id.tvDate_Data);

				myHolder.ivImage = (ImageView) convertView
						.findViewById(R.id.imageView1);

				myHolder.ivImage2 = (ImageView) convertView
						.findViewById(R.id.imageView2);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Stored on the row so that a later call given this row as convertView gets the same
			// holder back.
			convertView.setTag(myHolder);
		} else {
			myHolder = (ViewHolder) convertView.getTag();
		}
		// Each getter's value goes through toString, so a null name, department, date or status
		// throws here.
		myHolder.tempname.setText(getItem(position).getTempName().toString());
		myHolder.deptname.setText(getItem(position).getDeptName().toString());
		myHolder.date.setText(getItem(position).getPDate().toString());
		// Set back to visible first, because a recycled row may have been hidden by the last
		// branch when it showed an item with another status.
		myHolder.ivImage2.setVisibility(View.VISIBLE);
		// Status text is matched exactly and with case: "In Progress" gets the in-progress icon,
		// "Completed" gets the completed icon, and any other value hides the icon.
		if (getItem(position).getStatus().toString().equals("In Progress")) {
			myHolder.ivImage2.setBackgroundResource(R.drawable.inprogress);
			// Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size class. For
			// example, a large-screen configuration masks to SCREENLAYOUT_SIZE_LARGE and takes
			// listbgxlarge, while small and normal take listbgsmall. A size outside these four
			// leaves the background the row already had.
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
					|| (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
		    	myHolder.ivImage.setBackgroundResource(R.drawable.listbgsmall);
		    	
			}else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
		    	
	    		// Large and extra-large screens use the same background drawable.
	    		myHolder.ivImage.setBackgroundResource(R.drawable.listbgxlarge);
			
	    	} else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

	    		myHolder.ivImage.setBackgroundResource(R.drawable.listbgxlarge);
			
	    	}
		}

		else if (getItem(position).getStatus().toString().equals("Completed")) {
			myHolder.ivImage2.setBackgroundResource(R.drawable.completed);
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
					|| (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

				myHolder.ivImage.setBackgroundResource(R.drawable.listbgsmall);
			
			}else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
		    	
				myHolder.ivImage.setBackgroundResource(R.drawable.listbgxlarge);
		
			} else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

				myHolder.ivImage.setBackgroundResource(R.drawable.listbgxlarge);
			
			}
			
		}

		else {
			// Invisible rather than gone, so the icon keeps its space in the row layout.
			myHolder.ivImage2.setVisibility(View.INVISIBLE);
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
					|| (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
		    	
				myHolder.ivImage.setBackgroundResource(R.drawable.listbgsmall);
			}else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
		    	
				myHolder.ivImage.setBackgroundResource(R.drawable.listbgxlarge);
		
			} else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

				myHolder.ivImage.setBackgroundResource(R.drawable.listbgxlarge);
			
			}
			
		}

		return convertView;
	}

}
