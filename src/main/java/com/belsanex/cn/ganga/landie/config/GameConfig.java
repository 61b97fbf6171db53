/*
 * Loads the packed game configuration lazily, once, and exposes it as public fields on a shared
 * instance. getInstance collects the whole resource through readConfigBytes, passes the bytes
 * through IBH.decodeXorVB1 with argument 7, checks a fixed 32-bit header, then reads
 * length-prefixed strings and two 16-bit numbers in a fixed order.
 */
package com.belsanex.cn.ganga.landie.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class GameConfig
{
	/**
	 * Assigned before parsing starts, so a failed load still leaves a non-null instance with
	 * default fields (null strings, zero ints), and later calls return that instance without
	 * retrying.
	 */
	private static GameConfig instance;
	public String partner;
	public String gameName;
	public String apiIdentifier;
	public int orientation;
	public int environment;
	public String clientIp;
	public String callbackUrl;

	public static GameConfig getInstance()
	{
		if (instance == null)
		{
			try
			{
				instance = new GameConfig();
				IPW bytes = readConfigBytes();
				byte[] content = bytes.toByteArray();
				content = IBH.decodeXorVB1(content, 7);
				IPR r = new IPR(content);
				if (r.readI32() != -1995896575)
				{
					throw new Exception();
				}
				// The file format fixes the field order. Each string is a 2-byte length followed
				// by UTF-8 bytes, and the skipped entries must still be read to keep the position
				// aligned.
				instance.gameName = r.readUTF8AsStringWithLength(2);
				instance.clientIp = r.readUTF8AsStringWithLength(2);
				// skipped entry
				r.readUTF8AsStringWithLength(2);
				instance.apiIdentifier = r.readUTF8AsStringWithLength(2);
				instance.partner = r.readUTF8AsStringWithLength(2);
				// skipped entry
				r.readUTF8AsStringWithLength(2);
				instance.orientation = r.readU16();
				instance.environment = r.readU16();
				instance.callbackUrl = r.readUTF8AsStringWithLength(2);
			}
			catch (Throwable e)
			{
				Exception ex = new Exception("don't find the necessary configuration file");
				ex.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * Reads the resource in 1024-byte chunks. A missing resource or a read error returns null,
	 * which makes getInstance fail on toByteArray and fall into its catch.
	 */
	private static IPW readConfigBytes()
	{
		InputStream is = null;
		try
		{
			is = GameConfig.class.getResourceAsStream(
					IR.Base() + new String(ConfigNames.configResourceName));
			IPW bs = new IPW();
			byte[] buf = new byte[1024];
			while (true)
			{
				int l = is.read(buf, 0, buf.length);
				if (l < 0)
				{
					break;
				}
				bs.write(buf, 0, l);
			}
			return bs;
		}
		catch (Throwable e)
		{
			return null;
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Throwable e)
				{
				}
			}
		}
	}
}
