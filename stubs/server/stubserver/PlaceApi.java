package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * Stand-in API server, place area (data.json key "place"): the areas as a tree ("areas": id, name,
 * type 2 province / 3 city / 4 district, parentId), the city picker's list of all cities (the type
 * 3 areas, "市" dropped from their names), the hot cities ("hotCities": city ids) and the current
 * city: looked up by the name the app sends, or, when it sends none (there is no device location
 * here), the city "location" names.
 */
final class PlaceApi implements StubServer.Area {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("/caruser/app/news/v1/areaLocation", this::areaLocation);
        server.route("/caruser/app/group/v1/area", this::cityList);
        server.route("/caruser/appev/baseinfo/v1/hotCityList", this::hotCityList);
        server.route("/caruser/appev/center/v1/findAreaList", this::areaList);
    }

    private JsonArray areas() {
        return server.list("place", "areas");
    }

    /** A city's name as the picker shows it: 北京市 → 北京. */
    private static String cityName(JsonObject city) {
        String name = str(city, "name");
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private JsonObject city(String id) {
        JsonObject area = find(areas(), "id", id);
        return area != null && "3".equals(str(area, "type")) ? area : null;
    }

    /** cityName: a city's name (with or without "市"); none: the located city. */
    private JsonObject areaLocation(StubServer.Req r) {
        String name = r.str("cityName");
        JsonObject hit = null;
        if (name == null) {
            hit = city(str(server.data("place"), "location"));
        } else {
            for (JsonElement e : areas()) {
                JsonObject area = e.getAsJsonObject();
                if ("3".equals(str(area, "type")) && (name.equals(str(area, "name")) || name.equals(cityName(area)))) {
                    hit = area;
                    break;
                }
            }
        }
        if (hit == null) {
            return fail("暂未开通该城市");
        }
        JsonObject data = new JsonObject();
        data.addProperty("cityId", hit.get("id").getAsInt());
        data.addProperty("cityName", cityName(hit));
        return ok(data);
    }

    /** Every city: areaId, name. */
    private JsonObject cityList(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : areas()) {
            JsonObject area = e.getAsJsonObject();
            if ("3".equals(str(area, "type"))) {
                JsonObject city = new JsonObject();
                city.addProperty("areaId", area.get("id").getAsInt());
                city.addProperty("name", cityName(area));
                out.add(city);
            }
        }
        return ok(out);
    }

    /** The hot cities in their order: id, cityName. */
    private JsonObject hotCityList(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement id : server.list("place", "hotCities")) {
            JsonObject area = city(id.getAsString());
            if (area != null) {
                JsonObject city = new JsonObject();
                city.addProperty("id", area.get("id").getAsInt());
                city.addProperty("cityName", cityName(area));
                out.add(city);
            }
        }
        return ok(out);
    }

    /** type 2: the provinces; type 3 / 4: the cities / districts under parentId. */
    private JsonObject areaList(StubServer.Req r) {
        String type = r.str("type");
        String parentId = r.str("parentId");
        if (type == null || (!"2".equals(type) && parentId == null)) {
            return fail("参数错误");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : areas()) {
            JsonObject area = e.getAsJsonObject();
            if (type.equals(str(area, "type")) && ("2".equals(type) || parentId.equals(str(area, "parentId")))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", area.get("id").getAsInt());
                item.addProperty("name", str(area, "name"));
                out.add(item);
            }
        }
        return ok(out);
    }
}
