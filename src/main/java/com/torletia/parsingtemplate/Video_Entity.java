/*
 * Holds one parsed feed entry as nine strings and lets it travel between activities as a Parcel.
 * The parser fills it through the setters and screens read it through the getters. The Parcel
 * constructor and writeToParcel must list the fields in the same order, because a parcel carries
 * values by position, not by name.
 */
package com.torletia.parsingtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoEntityCreatorB;

/**
 * One feed entry, filled by ParserCls. CREATOR is VideoEntityCreatorB.
 */
public class Video_Entity implements Parcelable {
	/** Banner image (simg), thumbnail (catimg) and category name. */
	String id, imageUrl, count, thumbnailUrl, title, videoUrl, postName, postDate, name;

	/**
	 * Empty entry for the parser to fill field by field; every field starts as null.
	 */
	public Video_Entity() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Video_Entity(Parcel in) {
		id = in.readString();
		imageUrl = in.readString();
		count = in.readString();
		thumbnailUrl = in.readString();
		title = in.readString();
		videoUrl = in.readString();
		postName = in.readString();
		postDate = in.readString();
		name = in.readString();
	}

	/**
	 * Android finds this static field by name when it rebuilds entries from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new VideoEntityCreatorB();

	public void setId(String id) { this.id = id; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public void setCount(String count) { this.count = count; }
	public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
	public void setTitle(String title) { this.title = title; }
	public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
	public void setPostName(String postName) { this.postName = postName; }
	public void setPostDate(String postDate) { this.postDate = postDate; }
	public void setName(String name) { this.name = name; }

	public String getImageUrl() {
		return imageUrl;
	}

	public String getCount() {
		return count;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	@Override
	public int describeContents() {
		// No field is a file descriptor, so there are no special contents to flag.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// A new field must be added here and in the Parcel constructor at the same position.
		// writeString accepts null, so unset fields come back as null.
		out.writeString(id);
		out.writeString(imageUrl);
		out.writeString(count);
		out.writeString(thumbnailUrl);
		out.writeString(title);
		out.writeString(videoUrl);
		out.writeString(postName);
		out.writeString(postDate);
		out.writeString(name);
	}
}
