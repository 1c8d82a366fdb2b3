/*
 * Caches a title row's single TextView so it is looked up once.
 */
package com.gardalix.buycarforprice.adapter;

import android.widget.TextView;

class ViewHolderTitle
{
	TextView title;
}
