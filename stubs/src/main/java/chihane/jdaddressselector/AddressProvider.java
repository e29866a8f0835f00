/*
 * Stand-in for the JDAddressSelector library (not served): the source of the regions that the
 * selector asks for, level by level. Each answer goes back through the receiver it was given;
 * a null or empty list means the level has no entries and the choice is complete.
 */
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.List;

public interface AddressProvider {

    void provideProvinces(AddressReceiver<Province> addressReceiver);

    void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver);

    void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver);

    void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver);

    interface AddressReceiver<T> {
        /** Hands over the entries of one level (null when there are none). */
        void a(List<T> data);
    }
}
