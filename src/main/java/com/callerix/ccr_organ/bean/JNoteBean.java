package com.callerix.ccr_organ.bean;

import java.util.List;

/**
 *笔记
Object{5}
message: "正常"
note_size: 1
note[Array][1]
0: Object{4}
create_time: "2016-01-25 09:15:34"
id: "3"
keywords: ""
notes: "笔记1"
status: 1
 */
public class JNoteBean extends BaseBean {
    public List<NoteBean> note;
    /**
     * Text, e.g. "1". The keywords key in the sample has no field and is dropped.
     */
    public String note_size;

    public class NoteBean {
        public String create_time;
        public String id;
        public String notes;
    }
}
