/*
 * Parcelable.Creator that rebuilds a Video_Entity through its Parcel constructor. newArray returns
 * an array of the given size with every slot null. The raw Creator type lets these typed methods
 * stand in for the interface's Object-returning ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torletia.parsingtemplate.Video_Entity;

public class VideoEntityCreatorA implements Parcelable.Creator {
    public VideoEntityCreatorA() {
    }

    public Video_Entity createFromParcel(Parcel parcel) {
        return readEntity(parcel);
    }

    public Video_Entity readEntity(Parcel parcel) {
        return new Video_Entity(parcel);
    }

    public Video_Entity[] newArray(int i) {
        return newEntityArray(i);
    }

    public Video_Entity[] newEntityArray(int size) {
        return new Video_Entity[size];
    }

}
