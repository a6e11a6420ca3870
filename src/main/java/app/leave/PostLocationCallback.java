/*
 * Stores a location result on PostActivity, both the Location and its coordinates, and then
 * reverse-geocodes it into activity.locationInfo. A null location leaves the activity untouched.
 * An empty geocoder result or an IOException leaves locationInfo as it was.
 */
package app.leave;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.obdevio.portapplication.PostActivity;

import java.io.IOException;
import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

public class PostLocationCallback implements OnSuccessListener<Location> {
    public final PostActivity activity;

    public PostLocationCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        if(location != null)
        {
            activity.lastLocation = location;
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();

            Geocoder geocoder=new Geocoder(activity);
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(activity.latitude, activity.longitude, 1);
                if(addresses != null && addresses.size() > 0){
                    String address = addresses.get(0).getAddressLine(0);
                    // Adding a comma when none exists makes split(",", 2) always give two parts:
                    // "Harbour Road" becomes ["Harbour Road", ""], and "12 Dock St, Port Area"
                    // becomes ["12 Dock St", " Port Area"].
                    String[] subCity = (address.contains(",") ? address : address + ",").split(",",2);
                    Log.d("LOClity", address);
                    Log.d("ARYA", subCity[0]+"////"+subCity[1]);
                    String country = addresses.get(0).getCountryName();
                    String state = addresses.get(0).getAdminArea();
                    String city = addresses.get(0).getLocality();
                    String localBody = addresses.get(0).getSubLocality();
                    String postCode = addresses.get(0).getPostalCode();
                    // locationInfo is set only when the address line is non-empty and a country
                    // name exists; null parts such as a missing locality are joined as the text
                    // null.
                    if(!address.isEmpty() && country != null && !country.isEmpty()){
                        activity.locationInfo =  subCity[0]+","+subCity[1]+","+localBody+","+city+",,"+state+",,"+country+",,"+postCode;

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
