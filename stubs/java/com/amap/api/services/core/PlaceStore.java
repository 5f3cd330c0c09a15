// Not an AMap SDK class: the place data behind the stand-ins of the AMap search servers
// (com.amap.api.services), which can't be had here. It
// loads places.json (a class-path resource beside this package: com/amap/api/services/places.json)
// once with Gson and answers the lookups the stand-ins make: the nearest place, places matching a
// keyword in a city, regions (country/province/city/district) matching a keyword.
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceStore {

    /** Points farther than this from every place lie outside the data. */
    private static final double COVERED_METERS = 50_000;
    private static final String RESOURCE = "/com/amap/api/services/places.json";
    private static PlaceStore instance;

    private Region country;
    private List<Place> pois;

    public static synchronized PlaceStore get() {
        if (instance == null) {
            InputStream in = PlaceStore.class.getResourceAsStream(RESOURCE);
            if (in == null) {
                throw new IllegalStateException("class-path resource " + RESOURCE + " is missing");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                PlaceStore store = new Gson().fromJson(reader, PlaceStore.class);
                store.link();
                instance = store;
            } catch (java.io.IOException e) {
                throw new IllegalStateException("cannot read " + RESOURCE, e);
            }
        }
        return instance;
    }

    private void link() {
        link(country, null);
        if (pois == null) {
            pois = new ArrayList<>();
        }
        for (Place place : pois) {
            place.district = findByAdcode(country, place.adcode);
        }
    }

    private static void link(Region region, Region parent) {
        region.parent = parent;
        if (region.districts == null) {
            region.districts = new ArrayList<>();
        }
        for (Region child : region.districts) {
            link(child, region);
        }
    }

    private static Region findByAdcode(Region region, String adcode) {
        if (region.adcode.equals(adcode)) {
            return region;
        }
        for (Region child : region.districts) {
            Region found = findByAdcode(child, adcode);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The place nearest to the point, or null when the point lies outside the data. */
    public Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : pois) {
            double d = distance(latitude, longitude, place.lat, place.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return bestDistance <= COVERED_METERS ? best : null;
    }

    /**
     * Places whose name or street contains the keyword (every place for an empty keyword) and whose
     * type contains the category (if one is given). A city (name, name without 市, citycode or
     * adcode) narrows them to that city; without cityLimit, places of other cities are answered
     * when the city has none.
     */
    public List<Place> search(String keyword, String category, String city, boolean cityLimit) {
        List<Place> matches = new ArrayList<>();
        for (Place place : pois) {
            boolean keywordMatches = keyword == null || keyword.isEmpty()
                    || place.name.contains(keyword) || place.street.contains(keyword);
            boolean categoryMatches = category == null || category.isEmpty() || place.type.contains(category);
            if (keywordMatches && categoryMatches) {
                matches.add(place);
            }
        }
        if (city == null || city.isEmpty()) {
            return matches;
        }
        List<Place> inCity = new ArrayList<>();
        for (Place place : matches) {
            if (place.city() != null && place.city().matches(city)) {
                inCity.add(place);
            }
        }
        return inCity.isEmpty() && !cityLimit ? matches : inCity;
    }

    /** Regions matching the keyword; an empty keyword answers the country. */
    public List<Region> regions(String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return Collections.singletonList(country);
        }
        List<Region> found = new ArrayList<>();
        collect(country, keyword, found);
        return found;
    }

    private static void collect(Region region, String keyword, List<Region> found) {
        if (region.matches(keyword)) {
            found.add(region);
        }
        for (Region child : region.districts) {
            collect(child, keyword, found);
        }
    }

    /** Great-circle distance in meters. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371009;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** An administrative region: level is country, province, city or district. */
    public static class Region {
        public String name;
        public String level;
        public String adcode;
        public String citycode;
        public double lat;
        public double lng;
        public List<Region> districts;
        transient Region parent;

        public Region parent() {
            return parent;
        }

        public LatLonPoint center() {
            return new LatLonPoint(lat, lng);
        }

        public String citycode() {
            return citycode == null ? "" : citycode;
        }

        boolean matches(String keyword) {
            // The whole name, the name without its last character (广州 for 广州市), the adcode, or
            // the citycode of a province or city.
            return name.equals(keyword) || (keyword.length() >= 2 && name.length() == keyword.length() + 1 && name.startsWith(keyword))
                    || adcode.equals(keyword) || (!"district".equals(level) && !citycode().isEmpty() && citycode().equals(keyword));
        }
    }

    /** A place (POI) in a district. */
    public static class Place {
        public String id;
        public String name;
        public String type;
        public String typecode;
        public String adcode;
        public String township;
        public String street;
        public String number;
        public double lat;
        public double lng;
        transient Region district;

        public Region district() {
            return district;
        }

        public Region city() {
            return district == null ? null : district.parent;
        }

        public Region province() {
            Region city = city();
            return city == null ? null : city.parent;
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lng);
        }

        /** Street and number, e.g. 天河路208号. */
        public String address() {
            return street + number;
        }

        public double distanceTo(double latitude, double longitude) {
            return distance(latitude, longitude, lat, lng);
        }
    }
}
