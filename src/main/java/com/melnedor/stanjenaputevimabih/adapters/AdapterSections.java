/*
 * Lists the given section names as plain text rows using the platform's simple_list_item_1 layout,
 * so the array's order fixes each row's position.
 */
package com.melnedor.stanjenaputevimabih.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Rows of the sections list in ActivityMain. Position p is section p: 0 AMS RS, 1 BIHAMK.
 */
public class AdapterSections extends ArrayAdapter<String>
{

	public AdapterSections(Context context, String[] sections)
	{
		super(context, android.R.layout.simple_list_item_1, sections);
	}

}
