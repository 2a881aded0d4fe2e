/*
 * Wraps one nested Log entry together with a code. Log holds a title, an operate date, a user ID,
 * a numeric type, a description and a client, all Strings except the type. Neither class has
 * getters.
 */
package com.drarivia.yz365.API.paramsBean;

public class LogBean {

    private String Code;
    private Log Log;

    public LogBean(String code, LogBean.Log log) {
        Code = code;
        Log = log;
    }


    public static class Log {
        private String TITLE;
        private String OPERATEDATE;
        private String USERID;
        private int Type;
        private String Description;
        private String CLIENT;

        public Log(String TITLE, String OPERATEDATE, String USERID,
                   int type, String description, String CLIENT) {
            this.TITLE = TITLE;
            this.OPERATEDATE = OPERATEDATE;
            this.USERID = USERID;
            Type = type;
            Description = description;
            this.CLIENT = CLIENT;
        }

    }
}
