package com.obberel.kdyapp.common.data;

import com.obberel.kdyapp.business.account.http.entity.UserInfo;

import java.util.Date;

/**
 * Holder for a login result. Expire times are kept in milliseconds.
 */
public class LoginUserData {
	private UserInfo userInfo;
	private String longToken;
	private Date longTokenDateTime;
	private long longTokenExpireTime;
	private String accessToken;
	private Date accessTokenDateTime;
	private int accessTokenExpireTime;
	
	public String getLongToken()
	{
		return longToken;
	}

	
	public void setLongToken(String longToken)
	{
		this.longToken = longToken;
	}

	
	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	
	public void setUserInfo(UserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	
	public String getAccessToken()
	{
		return accessToken;
	}

	
	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	
	public Date getLongTokenDateTime()
	{
		return longTokenDateTime;
	}

	
	public void setLongTokenDateTime(Date longTokenDateTime)
	{
		this.longTokenDateTime = longTokenDateTime;
	}

	
	public long getLongTokenExpireTime()
	{
		return longTokenExpireTime;
	}

	
	public void setLongTokenExpireTime(String longTokenExpireTime)
	{
		try
		{
			// The input is seconds and is multiplied by 1000 in a long, e.g. "2592000" (30 days)
			// gives 2592000000. On a parse failure the previous value stays.
			this.longTokenExpireTime = Integer.valueOf(longTokenExpireTime)*1000L;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	public Date getAccessTokenDateTime()
	{
		return accessTokenDateTime;
	}

	
	public void setAccessTokenDateTime(Date accessTokenDateTime)
	{
		this.accessTokenDateTime = accessTokenDateTime;
	}

	
	public int getAccessTokenExpireTime()
	{
		return accessTokenExpireTime;
	}

	
	public void setAccessTokenExpireTime(String accessTokenExpireTime)
	{
		try
		{
			// Seconds times 1000, as for the long token but in an int, and the previous value is
			// kept on a parse failure.
			this.accessTokenExpireTime = Integer.valueOf(accessTokenExpireTime)*1000;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
