/*
 * Photo list response: photo is an ArrayList of Photo entries, and a Photo's identity is its id
 * alone, so list and hash operations treat two entries with the same id as one photo.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *Object{5}
 initializers
 message: "正常"
 photo[Array][10]
 0: Object{6}
 create_time: "2016-07-20 13:38:43"
 id: "79"
 like: 1
 realname: "学员甲"
 title: "照片标题"
 user_id: "1001"



 */
public class JPhotosBean extends BaseBean {

    public ArrayList<Photo> photo;

    public static class Photo implements Serializable {
        public int id;
        public int user_id;
        public String realname;
        public String title;
        public int like;
        public String create_time;
        public int likes;
        public String photo;

        @Override
        public boolean equals(Object o) {
            // Equality uses id only, and the getClass match excludes subclasses: two Photos with
            // id 79 but different titles or like counts are equal, so contains, remove and a
            // HashSet treat them as one.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Photo photo = (Photo) o;

            if (id != photo.id) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Returns the id itself, matching equals: id 79 hashes to 79, and equal Photos always
            // share a hash.
            return id;
        }
    }
}
