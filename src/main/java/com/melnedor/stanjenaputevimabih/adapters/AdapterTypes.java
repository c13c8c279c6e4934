/*
 * Supplies the filter drawer's rows, one per category, each showing a name, an icon and a flip
 * check box. It keeps the Boolean list passed to setList rather than a copy. A row tap flips that
 * list's entry in place, so a caller that reads getList or keeps its own reference sees the new
 * choices. Row position p stands for category p + 1, which matches FragmentMap's index of
 * getVrstaZnaka() - 1.
 */
package com.melnedor.stanjenaputevimabih.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvifen.flipcheckbox.FlipCheckBox;
import com.melnedor.stanjenaputevimabih.R;
import com.melnedor.stanjenaputevimabih.utils.RippleDrawable;
import com.melnedor.stanjenaputevimabih.utils.Utils;

import java.util.ArrayList;

public class AdapterTypes extends BaseAdapter
{

	/**
	 * Replaced by setList; getCount follows its size, so each entry gives one row.
	 */
	private ArrayList<Boolean> list = new ArrayList<Boolean>();
	private LayoutInflater inflater;
	
	public AdapterTypes(Context context)
	{
		inflater = LayoutInflater.from(context);
	}
	
	public ArrayList<Boolean> getList()
	{
		return list;
	}

	public void setList(ArrayList<Boolean> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Boolean getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// New rows are inflated once and keep their views in a ViewHolder tag; recycled rows reuse
		// them.
		if (convertView == null)
		{
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_filter_checked,
					parent, false);
			holder.layoutRoot = convertView.findViewById(R.id.layout_root);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.text_filter_subtype);
			holder.flipCard = (FlipCheckBox) convertView
					.findViewById(R.id.flip_subtype);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(list.indexOf(true) == -1)
			holder.flipCard.setChecked(false);
		else
			holder.flipCard.setChecked(list.get(position));
		
		// The box is not clickable, so taps reach layoutRoot's listener, which keeps the list and
		// the box in step.
		holder.flipCard.setClickable(false);

		holder.tvName
		.setText(Utils
				.getCategoryFromVrstaZnaka(position + 1));

		ImageView imageType = (ImageView) holder.flipCard.getFrontView().findViewById(R.id.image_filter_subtype);

		imageType
				.setImageResource(Utils.getImageFromVrstaZnaka(position + 1));
		
		RippleDrawable.createRipple(holder.layoutRoot, inflater.getContext().getResources().getColor(R.color.item_drawer_pressed));
		
		// Set again on every bind because a recycled row can show a different position; the
		// captured position is the row's current one.
		holder.layoutRoot.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Writes into the shared list; for example, tapping row 2 flips the flag for
				// category 3.
				list.set(position, !list.get(position));
				holder.flipCard.setChecked(list.get(position));
			}
		});
		
		return convertView;
	}

	private static class ViewHolder
	{
		View layoutRoot;
		TextView tvName;
		FlipCheckBox flipCard;
	}

}
