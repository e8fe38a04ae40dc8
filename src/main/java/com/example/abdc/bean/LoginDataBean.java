/*
 * Holds the logged-in user's id, token, mobile number, name and avatar address as public string
 * fields with read-only getters. It is Serializable, so the whole object can be stored or passed
 * as one value.
 */
package com.example.abdc.bean;

import java.io.Serializable;

public class LoginDataBean implements Serializable {
    public String id;
    public String token;
    public String mobile;
    public String userName;
    public String headPic;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }
}
