/*
 * Certificate lookup response: the shared status fields plus one CertificateBean with number,
 * class name, site, class dates, link, award time, completion flag and required total. The outer
 * toString prints the certificate through CertificateBean.toString.
 */
package com.callerix.ccr_organ.bean;

/**
 *            * certificate	mixed	课程证书
            realname	text	用户姓名
            certificate_no	text	证书编号
            certificate_time	text	获得证书时间
            course_name	text	课程名称
            is_completed	int	是否完成
            total	text	需完成笔记/评论/互评数量
            message	text	课程错误信息
 */
public class JCertificateBean extends BaseBean {

    public CertificateBean certificate;


    @Override
    public String toString() {
        // completed_count from the base class is not printed.
        return "JCertificateBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", certificate=" + certificate +
                '}';
    }

    /**
     * Its own message is separate from JCertificateBean.message, so a certificate-level notice is
     * read from here and a response-level one from the outer bean.
     */
    public class CertificateBean {
        public String certificate_no;               //合格证编号
        public String class_name;
        public String site_name;
        public String class_start_time;
        public String class_end_time;
        public String certificate_url;
        public String certificate_time;
        public int is_completed;
        public String total;
        public String message;                        //"当前没有待领取的培训合格证"


        @Override
        public String toString() {
            // message is left out, and is_completed is wrapped in quotes though it is an int.
            return "CertificateBean{" +
                    "certificate_no='" + certificate_no + '\'' +
                    ", class_name='" + class_name + '\'' +
                    ", site_name='" + site_name + '\'' +
                    ", class_start_time='" + class_start_time + '\'' +
                    ", class_end_time='" + class_end_time + '\'' +
                    ", certificate_url='" + certificate_url + '\'' +
                    ", certificate_time='" + certificate_time + '\'' +
                    ", is_completed='" + is_completed + '\'' +
                    ", total='" + total + '\'' +
                    '}';
        }
    }
}
