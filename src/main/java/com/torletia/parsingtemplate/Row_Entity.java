/*
 * Holds one string and carries it across a Parcel. writeToParcel writes text and the Parcel
 * constructor reads it back in the same order. CREATOR, the field Android looks up to unparcel, is
 * a VideoEntityCreatorA instance.
 */
package com.torletia.parsingtemplate;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoEntityCreatorA;

public class Row_Entity implements Parcelable {
	String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Row_Entity(Parcel a) {
		readFromParcel(a);
	}

	public static final Parcelable.Creator CREATOR = new VideoEntityCreatorA();

	public Row_Entity() {
	}

	private void readFromParcel(Parcel a) {
		text = a.readString();
	}

	public static Parcelable.Creator getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel a, int flags) {
		a.writeString(text);
	}

}
