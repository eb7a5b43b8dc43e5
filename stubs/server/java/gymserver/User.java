// Stands in for the gym backend: one account and everything the backend keeps for it while it
// runs. Fields are public so tests can grant a membership or a bought course by code; no call of
// the server and nothing in data.json creates either.
package gymserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User {

    public final String tel;
    /** The password hash exactly as the app sent it. */
    public String password;

    public String name = "";
    /** 0 female, 1 male. */
    public int gender = 1;
    public String birth = "0000-00-00";
    public String height = "0";
    public String weight = "0";
    public String region = "";
    /** Picture path relative to the server address. */
    public String portrait = "";
    /** k币, may go below zero through cancellation fees. */
    public String balance = "0";

    /** Membership by store id (paid: only tests put entries here). */
    public final Map<Integer, Member> members = new HashMap<>();
    /** Bought private courses (paid: only tests add them). */
    public final List<Course> courses = new ArrayList<>();
    public final List<Appointment> appointments = new ArrayList<>();
    public final List<Consumption> consumption = new ArrayList<>();
    public final List<Contract> contracts = new ArrayList<>();
    public final List<Health> health = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Train> trains = new ArrayList<>();
    public final List<String> feedback = new ArrayList<>();

    public User(String tel, String password) {
        this.tel = tel;
        this.password = password;
    }

    public Course course(int userCourseId, int storeId) {
        for (Course c : courses) {
            if (c.user_course_id == userCourseId && c.store_id == storeId) return c;
        }
        return null;
    }

    public static class Member {
        public int member_id;
        public String member_name;
        /** Picture paths relative to the server address (e.g. "img/card.png"). */
        public String member_pic;
        public String pic;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String expire_time;

        public Member(int memberId, String memberName, String memberPic, String pic, String expireTime) {
            this.member_id = memberId;
            this.member_name = memberName;
            this.member_pic = memberPic;
            this.pic = pic;
            this.expire_time = expireTime;
        }
    }

    public static class Course {
        public static final int RUNNING = 1;
        public static final int ENDED = 0;

        public int user_course_id;
        public int store_id;
        public int coach_id;
        public String course_name;
        public int quantity;
        public int surplus;
        public int status;

        /** A running course with all its hours left. */
        public Course(int userCourseId, int storeId, int coachId, String courseName, int quantity) {
            this.user_course_id = userCourseId;
            this.store_id = storeId;
            this.coach_id = coachId;
            this.course_name = courseName;
            this.quantity = quantity;
            this.surplus = quantity;
            this.status = RUNNING;
        }
    }

    public static class Appointment {
        public static final int CANCELLED = 0;
        public static final int DONE = 1;
        public static final int BOOKED = 2;

        public int id;
        public int store_id;
        public int user_course_id;
        public int coach_id;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String start_time;
        public String end_time;
        public int status = BOOKED;
    }

    public static class Consumption {
        public static final int TOP_UP = 1;
        public static final int CARD = 2;
        public static final int COURSE = 3;
        public static final int REFUND = 4;

        public int store_id;
        public int type;
        public String price;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String time;

        public Consumption(int storeId, int type, String price, String time) {
            this.store_id = storeId;
            this.type = type;
            this.price = price;
            this.time = time;
        }
    }

    public static class Contract {
        public int store_id;
        public String contract;
        public String create_time;

        public Contract(int storeId, String contract, String createTime) {
            this.store_id = storeId;
            this.contract = contract;
            this.create_time = createTime;
        }
    }

    public static class Health {
        public int store_id;
        public String file;
        public String time;

        public Health() {
        }
    }

    public static class Message {
        public static final int UNREAD = 0;
        public static final int READ = 1;

        public int id;
        public int store_id;
        public String title;
        public String content;
        public String html;
        public String create_time;
        public int status = UNREAD;

        public Message() {
        }
    }

    /** One training record of insertTrain: one value per item of the equipment. */
    public static class Train {
        public int store_id;
        public int eq_id;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String time;
        public final List<Value> values = new ArrayList<>();
    }

    public static class Value {
        public int id;
        public String value;

        public Value(int id, String value) {
            this.id = id;
            this.value = value;
        }
    }
}
