// Stand-in backend (see StandInServer): the map. Cities, provinces, stations, the cars at them (free ones
// only), car models, price rules and packages, fences (forbidden areas, province area, station areas).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import standin.backend.StandInServer.Req;

import static standin.backend.State.dbl;
import static standin.backend.State.num;
import static standin.backend.State.str;
import static standin.backend.StandInServer.fail;

final class MapApi {

    /** Radius (metres) of the map's car listing. */
    static final int MAP_RADIUS = 20000;

    private final State state;
    private final Shapes shapes;

    MapApi(State state) {
        this.state = state;
        this.shapes = new Shapes(state);
    }

    void register(StandInServer s) {
        s.route("POST", "cruisevehiclebasic/m/locationResources/getVehiclesByMap", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject car : freeCars(lat(r), lng(r), MAP_RADIUS, null)) {
                out.add(shapes.homeCar(car));
            }
            return out;
        });
        s.route("GET", "m/locationResources/listLV", r -> {
            // the nearest free car (callers send their sort type where the radius stands)
            List<JsonObject> cars = freeCars(lat(r), lng(r), 0, models(r));
            return cars.isEmpty() ? null : shapes.homeCar(cars.get(0));
        });
        s.route("GET", "m/locationResources/listByCity", r -> {
            JsonArray out = new JsonArray();
            // a city code, or the adcode of one of its districts (the app sends the located adcode)
            String city = r.str("cityCode", "");
            for (JsonObject car : freeCars(0, 0, 0, models(r))) {
                JsonObject st = state.station(str(car, "stationNo"));
                if (city.length() < 4 || str(st, "cityCode").startsWith(city.substring(0, 4))) {
                    out.add(shapes.homeCar(car));
                }
            }
            return out;
        });
        s.route("POST", "cruisevehiclebasic/m/locationResources/getDetailByVeh", r -> {
            JsonObject car = null;
            for (String k : new String[]{"vin", "vehicleVin", "vehicleNo", "carNo", "plateLicenseNo", "carplate", "id"}) {
                if (car == null && r.str(k) != null) {
                    car = state.car(r.str(k));
                }
            }
            if (car == null) {
                throw fail("vehicle.notexist", "车辆不存在");
            }
            return shapes.homeCar(car);
        });
        s.route("GET", "m/locationResources/nearlyV2", r -> {
            double lat = lat(r);
            double lng = lng(r);
            List<JsonObject> cars = freeCars(lat, lng, 0, models(r));
            String department = r.str("departmentNo", "");
            JsonObject o = new JsonObject();
            if (!cars.isEmpty()) {
                JsonObject car = cars.get(0);
                o.add("locationMDTO", shapes.station(state.station(str(car, "stationNo")), lat, lng));
                o.add("vehicleMDTO", shapes.card(car));
            } else if (department.isEmpty()) {
                JsonObject st = state.nearestStation(lat, lng);
                o.add("locationMDTO", st == null ? null : shapes.station(st, lat, lng));
            }
            return o;
        });
        s.route("GET", "m/locationResources", r -> {
            double lat = lat(r);
            double lng = lng(r);
            String key = r.str("key", "");
            String cityKey = r.str("cityKey", "");
            int radius = key.isEmpty() ? radius(r) : 0;
            List<JsonObject> found = new ArrayList<>();
            List<String> models = models(r);
            for (JsonObject st : byDistance(state.stations, lat, lng)) {
                if ((radius > 0 && (lat != 0 || lng != 0)
                        && State.distance(lat, lng, dbl(st, "latitude"), dbl(st, "longitude")) > radius)
                        || (!key.isEmpty() && !str(st, "name").contains(key) && !str(st, "address").contains(key))
                        || (!cityKey.isEmpty() && !str(st, "cityCode").equals(cityKey))
                        || (models != null && !hasModel(st, models))) {
                    continue;
                }
                found.add(st);
            }
            JsonArray out = new JsonArray();
            for (JsonObject st : Shapes.page(found, r.num("page", 1), r.num("size", 0))) {
                out.add(shapes.station(st, lat, lng));
            }
            return out;
        });
        s.route("GET", "m/locationResources/{locationNo}/availableVehicles", r -> {
            JsonObject st = state.station(r.str("locationNo"));
            if (st == null) {
                throw fail("location.notexist", "网点不存在");
            }
            List<String> models = models(r);
            JsonArray out = new JsonArray();
            for (JsonObject car : state.cars) {
                if ("FREE".equals(str(car, "status")) && str(car, "stationNo").equals(str(st, "no"))
                        && (models == null || models.contains(str(car, "modelId")))) {
                    out.add(shapes.card(car));
                }
            }
            return out;
        });
        s.route("GET", "m/locationResources/nearly/return", r -> {
            JsonObject o = state.order(r.str("orderNo", ""));
            JsonObject car = o == null ? null : state.car(str(o, "vehicleNo"));
            if (car == null) {
                throw fail("order.notexist", "订单不存在");
            }
            return shapes.station(state.nearestStation(dbl(car, "latitude"), dbl(car, "longitude")),
                    dbl(car, "latitude"), dbl(car, "longitude"));
        });
        s.route("GET", "m/locationResources/cityLV", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.seedArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("cityName", str(c, "cityName"));
                o.addProperty("cityCode", str(c, "cityCode"));
                o.addProperty("latitude", dbl(c, "latitude"));
                o.addProperty("longitude", dbl(c, "longitude"));
                out.add(o);
            }
            return out;
        });
        s.route("GET", "city/cityList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.seedArray("cities")) {
                JsonObject o = new JsonObject();
                o.addProperty("cityCode", str(e.getAsJsonObject(), "cityCode"));
                o.addProperty("cityName", str(e.getAsJsonObject(), "cityName"));
                out.add(o);
            }
            return out;
        });
        s.route("GET", "m/locationProvince", r -> {
            String key = r.str("searchable", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : state.seedArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "cityName").contains(key) || str(c, "sortLetters").equalsIgnoreCase(key)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cityKey", str(c, "cityKey"));
                    o.addProperty("cityName", str(c, "cityName"));
                    o.addProperty("sortLetters", str(c, "sortLetters"));
                    found.add(o);
                }
            }
            return Shapes.array(Shapes.page(found, r.num("page", 1), r.num("size", 0)));
        });
        s.route("GET", "m/models/listDic", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.seedArray("models")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", num(m, "id"));
                o.addProperty("seriesName", str(m, "seriesName"));
                o.addProperty("configuration", str(m, "configuration"));
                o.addProperty("picId", str(m, "picId"));
                out.add(o);
            }
            return out;
        });
        s.route("POST", "cruisevehiclebasic/m/vehiclePrice/listLVCostPackage", r -> {
            JsonObject car = state.car(r.str("vehicleVin", r.str("vehicleNo", "")));
            if (car == null) {
                throw fail("vehicle.notexist", "车辆不存在");
            }
            JsonArray out = new JsonArray();
            out.add(shapes.chargingRule(state.priceRule(num(car, "modelId"))));
            return out;
        });
        s.route("GET", "m/forbidPoints", r -> state.seedArray("forbidAreas"));
        s.route("GET", "m/provincePoints", r -> state.seedArray("provinceArea"));
        s.route("GET", "m/provincePoints/boundary", r -> state.seedArray("provinceArea"));
        s.route("GET", "cruiseuserbasic/m/area/getAreaPoints", r -> {
            // a car's area (by vin) or an area by its number
            JsonObject car = state.car(r.str("vin", ""));
            JsonObject st = car == null ? null : state.station(str(car, "stationNo"));
            for (JsonObject each : state.stations) {
                if (st == null && str(each, "areaNo").equals(r.str("vin", ""))) {
                    st = each;
                }
            }
            if (st == null) {
                throw fail("area.notexist", "区域不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("areaNo", str(st, "areaNo"));
            o.addProperty("color", "#2D9EFC");
            o.add("fencePoints", fence(st));
            return o;
        });
    }

    /** The returnable area of a station: a square of about 300 m around it. */
    static JsonArray fence(JsonObject st) {
        double lat = dbl(st, "latitude");
        double lng = dbl(st, "longitude");
        double d = 0.0015;
        double[][] corners = {{lat + d, lng - d}, {lat + d, lng + d}, {lat - d, lng + d}, {lat - d, lng - d}};
        JsonArray a = new JsonArray();
        for (double[] c : corners) {
            JsonObject p = new JsonObject();
            p.addProperty("latitude", Math.round(c[0] * 1e6) / 1e6);
            p.addProperty("longitude", Math.round(c[1] * 1e6) / 1e6);
            a.add(p);
        }
        return a;
    }

    static boolean inFence(JsonObject st, double lat, double lng) {
        double d = 0.0015;
        return Math.abs(lat - dbl(st, "latitude")) <= d && Math.abs(lng - dbl(st, "longitude")) <= d;
    }

    /** Free cars, nearest first; within radius metres of (lat, lng) when both are given. */
    private List<JsonObject> freeCars(double lat, double lng, int radius, List<String> models) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : byDistance(state.cars, lat, lng)) {
            if (!"FREE".equals(str(car, "status")) || (models != null && !models.contains(str(car, "modelId")))) {
                continue;
            }
            if (radius > 0 && (lat != 0 || lng != 0)
                    && State.distance(lat, lng, dbl(car, "latitude"), dbl(car, "longitude")) > radius) {
                continue;
            }
            out.add(car);
        }
        return out;
    }

    private boolean hasModel(JsonObject st, List<String> models) {
        for (JsonObject car : state.cars) {
            if ("FREE".equals(str(car, "status")) && str(car, "stationNo").equals(str(st, "no"))
                    && models.contains(str(car, "modelId"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> byDistance(List<JsonObject> all, double lat, double lng) {
        List<JsonObject> sorted = new ArrayList<>(all);
        if (lat != 0 || lng != 0) {
            sorted.sort(Comparator.comparingDouble(o -> State.distance(lat, lng, dbl(o, "latitude"), dbl(o, "longitude"))));
        }
        return sorted;
    }

    /** modelId (repeated or comma-separated), or null when not filtered. */
    private static List<String> models(Req r) {
        String ids = r.str("modelId", "");
        if (ids.isEmpty()) {
            return null;
        }
        return Arrays.asList(ids.replace("[", "").replace("]", "").replace(" ", "").split(","));
    }

    /** The position sent; a latitude beyond 90 means the two were sent the other way round. */
    private static double lat(Req r) {
        double lat = r.dbl("latitude", 0);
        return Math.abs(lat) > 90 ? r.dbl("longitude", 0) : lat;
    }

    private static double lng(Req r) {
        double lat = r.dbl("latitude", 0);
        return Math.abs(lat) > 90 ? lat : r.dbl("longitude", 0);
    }

    private static int radius(Req r) {
        return r.num("radius", 0);
    }
}
