package app.core.impl.profile;

/** A player's profile: name and the codes of address, country, region and city as text. */
public class UserProfile {
    public String nickname = "";
    public String address = "";
    public String country = "";
    public String region = "";
    public String city = "";

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }
}
