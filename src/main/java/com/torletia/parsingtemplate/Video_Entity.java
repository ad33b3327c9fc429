package com.torletia.parsingtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoEntityCreatorB;

/**
 * One feed entry, filled by ParserCls. CREATOR is VideoEntityCreatorB.
 */
public class Video_Entity implements Parcelable {
	/** id, banner image (simg), row count, thumbnail (catimg), title, video link, post name, post date, category name. */
	String a, b, c, d, e, f, g, h, i;

	public Video_Entity() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Video_Entity(Parcel in) {
		a = in.readString();
		b = in.readString();
		c = in.readString();
		d = in.readString();
		e = in.readString();
		f = in.readString();
		g = in.readString();
		h = in.readString();
		i = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new VideoEntityCreatorB();

	public void a(String id) { a = id; }
	public void b(String imageUrl) { b = imageUrl; }
	public void c(String count) { c = count; }
	public void d(String thumbnailUrl) { d = thumbnailUrl; }
	public void e(String title) { e = title; }
	public void f(String videoUrl) { f = videoUrl; }
	public void g(String postName) { g = postName; }
	public void h(String postDate) { h = postDate; }
	public void i(String name) { i = name; }

	public String getImageUrl() {
		return b;
	}

	public String getCount() {
		return c;
	}

	public String getThumbnailUrl() {
		return d;
	}

	public String getTitle() {
		return e;
	}

	public String getVideoUrl() {
		return f;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(a);
		out.writeString(b);
		out.writeString(c);
		out.writeString(d);
		out.writeString(e);
		out.writeString(f);
		out.writeString(g);
		out.writeString(h);
		out.writeString(i);
	}
}
