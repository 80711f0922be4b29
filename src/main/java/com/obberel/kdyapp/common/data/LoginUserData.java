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
	private int longTokenExpireTime;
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

	
	public int getLongTokenExpireTime()
	{
		return longTokenExpireTime;
	}

	
	public void setLongTokenExpireTime(String longTokenExpireTime)
	{
		try
		{
			// The input is seconds and is multiplied by 1000, e.g. "7200" gives 7200000. Above
			// 2147483 the int product wraps. On a parse failure the previous value stays.
			this.longTokenExpireTime = Integer.valueOf(longTokenExpireTime)*1000;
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
			// Same conversion as the long token: seconds times 1000 in an int, and the previous
			// value is kept on a parse failure.
			this.accessTokenExpireTime = Integer.valueOf(accessTokenExpireTime)*1000;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
