/*
 * Holds the equipment answer: a status code plus one piece of equipment with its name, video,
 * picture, principle, note and item list. The items name the values a record of this equipment
 * takes.
 */
package com.evvanor.gym.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/getEquipmentInfo: one scanned piece of equipment and the values a training
 * record of it holds.
 */
public class GetEquipmentInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only ItemBean implements Serializable; DataBean and the outer answer do not, so only single
     * items can be put in an Intent as Serializable.
     */
    public static class DataBean {
        private String name;
        private String video;
        private String pic;
        private String principle;
        private String note;
        /**
         * ItemBean shares id and name with ActualSportBean, which drops the unit and adds the
         * value text.
         */
        private List<ItemBean> item;

        public String getName() {
            return name;
        }

        public String getVideo() {
            return video;
        }

        public String getPic() {
            return pic;
        }

        public String getPrinciple() {
            return principle;
        }

        public String getNote() {
            return note;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * Travels to TeachVideoActivity in an Intent, hence Serializable.
         */
        public static class ItemBean implements Serializable {
            private int id;
            private String name;
            /**
             * unit is text beside the name and is not part of ActualSportBean.
             */
            private String unit;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
