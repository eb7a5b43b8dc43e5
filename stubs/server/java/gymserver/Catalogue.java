// Stands in for the gym backend: the catalogue it serves (stores, banners, coaches, equipment,
// about text and unpaid seed records), read once from stubs/server/data.json.
package gymserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Catalogue {

    public String about = "";
    public String default_portrait = "";
    public List<Banner> banners = new ArrayList<>();
    /** Coach ids shown as recommended on the home tab of their store. */
    public List<Integer> recommend = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Coach> coaches = new ArrayList<>();
    public List<Equipment> equipment = new ArrayList<>();
    public List<Seed> seeds = new ArrayList<>();

    public static Catalogue read(Path file) throws IOException {
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, Catalogue.class);
    }

    public Store store(int id) {
        for (Store s : stores) {
            if (s.id == id) return s;
        }
        return null;
    }

    public Coach coach(int id) {
        for (Coach c : coaches) {
            if (c.id == id) return c;
        }
        return null;
    }

    public Equipment equipment(int id, int storeId) {
        for (Equipment e : equipment) {
            if (e.id == id && e.store_id == storeId) return e;
        }
        return null;
    }

    public static class Banner {
        public String banner;
        public String url;
    }

    public static class Store {
        public int id;
        public String name;
        public String address;
        public List<String> label = new ArrayList<>();
        public List<String> pic = new ArrayList<>();
        /** "" when the store has no course table. */
        public String course_table = "";
        /** Free cancellation until this many minutes before the start. */
        public int refund_time;
        /** Share of the lesson price kept for a later cancellation. */
        public int refund_percentage;
        /** Bookable hourly slots run from open_hour to close_hour. */
        public int open_hour;
        public int close_hour;
    }

    public static class Coach {
        public int id;
        public int store_id;
        public String name;
        public String portrait;
        public List<String> pic = new ArrayList<>();
        public List<String> course = new ArrayList<>();
        public double star;
        public String label;
        public int count;
        /** Price of one lesson hour in k币. */
        public String price;
    }

    public static class Equipment {
        public int id;
        public int store_id;
        public String name;
        public String principle;
        /** Line breaks written as "/n". */
        public String note;
        public String video = "";
        public String pic;
        public List<Item> item = new ArrayList<>();

        public Item item(int id) {
            for (Item i : item) {
                if (i.id == id) return i;
            }
            return null;
        }
    }

    public static class Item {
        public int id;
        public String name;
        public String unit;
    }

    /** Unpaid records handed to a phone number when it registers. */
    public static class Seed {
        public String tel;
        public int store_id;
        public List<User.Message> messages = new ArrayList<>();
        public List<User.Health> health = new ArrayList<>();
    }
}
