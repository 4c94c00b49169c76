/*
 * Holds the text fields of one search hit. BrowesAd fills it, and ProductSearchListAdapter reads
 * the name, price, location and image URL to build a row.
 */
package com.qs.sopgain;

/**
 * One ad of a search result, as BrowesAd fills it from the server's answer.
 */
public class ProductList {

	/**
	 * All are strings, including price and the image URL that ImageTask loads.
	 */
	private String titleName, description, price, img, location;

	public String gettitleName() {
		return titleName;
	}

	public void settitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
