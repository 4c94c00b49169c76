/*
 * Adapter over a list of ProductList objects that builds each row with ProductListAdapter.row, so
 * search results look the same as the full list.
 */
package com.qs.sopgain;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows the ads of a search in the rows of ProductListAdapter.
 */
public class ProductSearchListAdapter extends BaseAdapter {

	Context context;
	List<ProductList> products;

	public ProductSearchListAdapter(Context context, List<ProductList> products) {
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the ProductList itself, while ProductListAdapter returns the id.
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductList product = products.get(position);
		// convertView is ignored, so every call brings a new row and a new image download.
		return ProductListAdapter.row(context, parent, product.gettitleName(),
				product.getPrice(), product.getLocation(), product.getImg());
	}
}
