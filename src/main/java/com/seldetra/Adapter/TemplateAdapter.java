/*
 * Binds template items into list rows by writing each item's template name into the row's text
 * view tvListItem, the same view id the department list uses. A row is inflated only when no
 * recycled row is given, and its text view is cached in a ViewHolder tag for reuse.
 */
package com.seldetra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldetra.GetSet.TempGetSet;
import com.seldetra.R;

import java.util.List;

public class TemplateAdapter extends ArrayAdapter<TempGetSet> {

	private int resource;  
	private LayoutInflater layoutInflater;
	private ViewHolder myHolder;

	public TemplateAdapter(Context ctx, int resourceId,
			 List<TempGetSet> objects)
	{
		super(ctx, resourceId, objects);
		resource = resourceId;
		layoutInflater = LayoutInflater.from(ctx);
	}

	public class ViewHolder
	{
		
		private TextView tempName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(resource, parent, false);

			myHolder =new ViewHolder();
				try
				{
					
					myHolder.tempName=(TextView)convertView.findViewById(R.id.tvListItem);

				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}

			convertView.setTag(myHolder);
		}
		else
		{
			// A recycled row brings back the holder stored on it when it was first inflated.
			myHolder = (ViewHolder)convertView.getTag();
		}

	// toString is called on the name, so an item whose template name is null throws here.
	myHolder.tempName.setText(getItem(position).getTempName().toString());
	
	return convertView;
   }
}
