// Stand-in for the sharing library's share data: the texts and links of one share.
package com.socialmedia.com;

import java.io.Serializable;

public class SocialBundle implements Serializable {

    private static final long serialVersionUID = 1L;

    public String app_name;
    public String caption;
    public String plink;
    public String PostMessage;
    public String ulink;
}
