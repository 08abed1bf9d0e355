/*
 * Plain holder for one stuff row, with every column as a string. SearchByCatagory.LoadStuff fills
 * it from its join query, and a list tap copies it into the AppData detail fields. It checks
 * nothing, so any field may be null.
 */
package com.belrinia;

/**
 * One stuff row with its category name, as the find-stuff screen lists it.
 */
public class StufGetSet {

	/**
	 * catname stays null when the row's cat_id has no match in Catagory.
	 */
	private String stuffid, name, desc, image, audio, catid, catname;

	public String getStuffid() {
		return stuffid;
	}

	public void setStuffid(String stuffid) {
		this.stuffid = stuffid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}
}
