package unnamed;

import android.os.Build;
import android.os.Parcelable;

/**
 * A simple utility for creating a Parcelable.Creator from a ParcelableFactory
 */
public class ParcelableCompat {
    
    /**
     * Creates a new Parcelable.Creator
     * 
     * @param factory The factory used to create new instances of your class
     * @return the Parcelable.Creator
     */
    public static Parcelable.Creator newCreator(ParcelableFactory factory){
        
        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.HONEYCOMB_MR2)){
            CreatorRegistry.register(factory);
        }
        
        return new CreatorAdapter(factory);
    }
}
