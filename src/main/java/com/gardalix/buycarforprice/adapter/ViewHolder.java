/*
 * Caches a row's name, description and image views for adapter reuse.
 */
package com.gardalix.buycarforprice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
	TextView name;
	TextView dec;
	ImageView img;
	ImageView top_halvingline;
	ImageView daShenImg;
}
