/*
 * Call initProvinceDatas once with the file path before using the wheels; it swaps in all the
 * static maps together. The screen then calls updateCities when the province wheel moves,
 * updateAreas when the city wheel moves and updateZipCode when the district wheel moves. Each
 * reads its wheel's index, looks names up in the maps and writes the mCurrent fields, which the
 * screen reads back along with getCode. All state is static, so every screen shares one data set
 * and one current choice.
 */
package com.cyrador.otz.citizens.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrador.otz.citizens.view.widget.WheelView;
import com.cyrador.otz.citizens.view.widget.adapters.ArrayWheelAdapter;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The region data behind the province/city/district wheels, read from the downloaded city file,
 * and the current choice of the wheels.
 * <p>
 * The file is a JSON array of provinces:
 * [{"name":"..","code":"..","cities":[{"name":"..","code":"..","districts":[{"name":"..","code":"..","zipcode":".."}]}]}]
 * Cities are keyed by province name, districts by province and city name (the same city name,
 * such as 市辖区, occurs under several provinces).
 */
public class CityWheelUtil {

    /**
     * Joins names into map keys: province A and city B give "A|B", and with district C "A|B|C";
     * building and lookups must use the same separator.
     */
    private static final String SEPARATOR = "|";

    /**
     * All province names, in file order.
     */
    public static String[] mProvinceDatas = new String[0];
    /**
     * Province name to its city names.
     */
    public static Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /**
     * Province|city to its district names.
     */
    public static Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    /**
     * Province|city|district to its zip code.
     */
    public static Map<String, String> mZipcodeDatasMap = new HashMap<>();
    /**
     * Codes: province name, province|city and province|city|district to the code.
     */
    private static Map<String, String> mProvinceCodeMap = new HashMap<>();
    /**
     * Read only through getCode, which builds the same keys as the parser.
     */
    private static Map<String, String> mCityCodeMap = new HashMap<>();
    private static Map<String, String> mDistrictCodeMap = new HashMap<>();

    /**
     * The wheels' current choice, kept up to date by the update methods.
     */
    public static String mCurrentProviceName = "";
    /**
     * These start as "" so the screen can read them before any wheel update; the helpers below
     * never store null in them.
     */
    public static String mCurrentCityName = "";
    public static String mCurrentDistrictName = "";
    public static String mCurrentZipCode = "";

    /**
     * Reads the city file at path into the data above. A file that cannot be read or parsed is
     * logged and leaves the data as it was.
     */
    public static void initProvinceDatas(Context context, String path) {
        List<ProvinceModel> provinceList;
        // try-with-resources closes the reader and the stream under it on success and on failure;
        // the file is read as UTF-8 whatever the device default charset is.
        try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
            // The TypeToken subclass keeps the generic element type, so Gson builds ProvinceModel
            // objects rather than maps; keys missing from the file leave the field null.
            provinceList = new Gson().fromJson(reader, new TypeToken<List<ProvinceModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // An empty file parses to null, and the method returns without touching the data.
        if (provinceList == null) {
            return;
        }
        // The new arrays and maps are built in locals and assigned only at the end, so the statics
        // switch from old to new data after the whole file has been walked.
        String[] provinces = new String[provinceList.size()];
        Map<String, String[]> citisDatasMap = new HashMap<>();
        Map<String, String[]> districtDatasMap = new HashMap<>();
        Map<String, String> zipcodeDatasMap = new HashMap<>();
        Map<String, String> provinceCodeMap = new HashMap<>();
        Map<String, String> cityCodeMap = new HashMap<>();
        Map<String, String> districtCodeMap = new HashMap<>();
        // Example: province P with city C and district D adds P to provinces, P -> [C] to cities,
        // P|C -> [D] to districts, and its code and zip under P|C|D.
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceModel province = provinceList.get(i);
            provinces[i] = province.name;
            provinceCodeMap.put(province.name, province.code);
            // A province or city without a list gets an empty array, so later lookups give an
            // empty wheel rather than null.
            List<CityModel> cityList = province.cities == null ? new ArrayList<CityModel>() : province.cities;
            String[] cities = new String[cityList.size()];
            for (int j = 0; j < cityList.size(); j++) {
                CityModel city = cityList.get(j);
                cities[j] = city.name;
                // The province prefix keeps same-named cities of different provinces apart.
                String cityKey = province.name + SEPARATOR + city.name;
                cityCodeMap.put(cityKey, city.code);
                List<DistrictModel> districtList = city.districts == null ? new ArrayList<DistrictModel>() : city.districts;
                String[] districts = new String[districtList.size()];
                for (int k = 0; k < districtList.size(); k++) {
                    DistrictModel district = districtList.get(k);
                    districts[k] = district.name;
                    String districtKey = cityKey + SEPARATOR + district.name;
                    districtCodeMap.put(districtKey, district.code);
                    // A district without a zipcode is stored as null, which zipCodeOf later turns
                    // into "".
                    zipcodeDatasMap.put(districtKey, district.zipcode);
                }
                // A second city of the same name under the same province overwrites this key,
                // while both names stay in the array.
                districtDatasMap.put(cityKey, districts);
            }
            citisDatasMap.put(province.name, cities);
        }
        mProvinceDatas = provinces;
        mCitisDatasMap = citisDatasMap;
        mDistrictDatasMap = districtDatasMap;
        mZipcodeDatasMap = zipcodeDatasMap;
        mProvinceCodeMap = provinceCodeMap;
        mCityCodeMap = cityCodeMap;
        mDistrictCodeMap = districtCodeMap;
    }

    /**
     * Fills the city wheel with the cities of the province wheel's current item and the district
     * wheel with the districts of the first of them.
     */
    public static void updateCities(Context context, WheelView mViewProvince, WheelView mViewCity, WheelView mViewDistrict) {
        // Order matters: updateCities sets mCurrentProviceName, which updateAreas then reads, and
        // it leaves the city wheel at item 0, so the first city's districts are shown.
        updateCities(context, mViewProvince, mViewCity);
        updateAreas(context, mViewCity, mViewDistrict);
    }

    /**
     * Fills the city wheel with the cities of the province wheel's current item, on its first
     * city.
     */
    public static void updateCities(Context context, WheelView mViewProvince, WheelView mViewCity) {
        // itemAt clamps the index, so an index past the end takes the last province, and empty
        // data gives "".
        mCurrentProviceName = itemAt(mProvinceDatas, mViewProvince.getCurrentItem());
        // An unknown or "" province gives an empty array, leaving the city wheel empty.
        String[] cities = citiesOf(mCurrentProviceName);
        // Also set here, so the city name is right when this overload runs without updateAreas
        // afterwards.
        mCurrentCityName = itemAt(cities, 0);
        // A new adapter each time; setCurrentItem(0) resets the wheel because the old index may
        // not exist in the new list.
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        mViewCity.setCurrentItem(0);
    }

    /**
     * Fills the district wheel with the districts of the city wheel's current item, on its first
     * district.
     */
    public static void updateAreas(Context context, WheelView mViewCity, WheelView mViewDistrict) {
        // Reads the city by index from the cities of mCurrentProviceName, so updateCities must
        // have run for the same province first.
        mCurrentCityName = itemAt(citiesOf(mCurrentProviceName), mViewCity.getCurrentItem());
        String[] areas = districtsOf(mCurrentProviceName, mCurrentCityName);
        // The zip code uses the full province|city|district key, and a missing entry gives "".
        mCurrentDistrictName = itemAt(areas, 0);
        mCurrentZipCode = zipCodeOf(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
        mViewDistrict.setCurrentItem(0);
    }

    /**
     * Takes the district wheel's current item as the current district, with its zip code.
     */
    public static void updateZipCode(WheelView mViewDistrict) {
        // Relies on the province and city set by the earlier updates. Example: districts [X, Y] at
        // wheel index 1 give Y and the zip stored under province|city|Y.
        mCurrentDistrictName = itemAt(districtsOf(mCurrentProviceName, mCurrentCityName), mViewDistrict.getCurrentItem());
        mCurrentZipCode = zipCodeOf(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
    }

    /**
     * The codes of province, city and district, in that order; "" for a name not in the data.
     */
    public static ArrayList<String> getCode(String province, String city, String district) {
        // Uses the parser's keys: ("P","C","D") reads P, P|C and P|C|D, so an unknown province
        // gives "" for all three.
        ArrayList<String> codes = new ArrayList<>();
        // The list always holds three entries in this order, even when all are "".
        codes.add(valueOf(mProvinceCodeMap.get(province)));
        codes.add(valueOf(mCityCodeMap.get(province + SEPARATOR + city)));
        codes.add(valueOf(mDistrictCodeMap.get(province + SEPARATOR + city + SEPARATOR + district)));
        return codes;
    }

    /**
     * Never returns null; a missing key, including a null or "" province, yields an empty array.
     */
    private static String[] citiesOf(String province) {
        String[] cities = mCitisDatasMap.get(province);
        return cities == null ? new String[0] : cities;
    }

    /**
     * The key must be province|city; the city name alone matches nothing.
     */
    private static String[] districtsOf(String province, String city) {
        String[] districts = mDistrictDatasMap.get(province + SEPARATOR + city);
        return districts == null ? new String[0] : districts;
    }

    /**
     * Same key shape as districtKey in the parser.
     */
    private static String zipCodeOf(String province, String city, String district) {
        return valueOf(mZipcodeDatasMap.get(province + SEPARATOR + city + SEPARATOR + district));
    }

    /**
     * The item at index, limited to the array; "" for an empty array.
     */
    private static String itemAt(String[] items, int index) {
        // Handled before indexing, since Math.min(length - 1, index) would be -1 for an empty
        // array.
        if (items == null || items.length == 0) {
            return "";
        }
        // With 3 items, index -2 gives item 0, index 1 gives item 1 and index 7 gives item 2; a
        // null element becomes "".
        return valueOf(items[Math.max(0, Math.min(items.length - 1, index))]);
    }

    /**
     * Turns null into "", so the mCurrent fields and getCode never hold null.
     */
    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * One province of the city file.
     */
    static class ProvinceModel {
        /**
         * Field names must match the JSON keys, since Gson fills them by name through reflection;
         * no accessors are needed.
         */
        String name;
        String code;
        List<CityModel> cities;
    }

    /**
     * The districts list may be absent in the file, and the parser then treats it as empty.
     */
    static class CityModel {
        String name;
        String code;
        List<DistrictModel> districts;
    }

    /**
     * code and zipcode are strings, so leading zeros survive.
     */
    static class DistrictModel {
        String name;
        String code;
        String zipcode;
    }
}
