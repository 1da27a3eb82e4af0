package cn.calvilix.share;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;

/**
 * Asks an NTP server for the time with one SNTP query over UDP port 123.
 */
public class SntpClient {
	private long mNtpTime;

	/**
	 * @return true when the server answered in time with a valid server reply; false on no answer,
	 *         an unknown host or a bad reply.
	 */
	public boolean requestTime(String host, int timeout) {
		NTPUDPClient client = new NTPUDPClient();
		// The timeout is in milliseconds. It bounds the wait for the reply, so an unreachable
		// server gives false after about this long.
		client.setDefaultTimeout(java.time.Duration.ofMillis(timeout));
		try {
			TimeInfo info = client.getTime(InetAddress.getByName(host));
			NtpV3Packet reply = info.getMessage();
			// getOffset stays null until computeDetails has run, so this must come before the
			// check below.
			info.computeDetails();
			// A reply must come from a server, have a nonzero stratum and a nonzero transmit time,
			// or it is refused.
			if (reply.getMode() != NtpV3Packet.MODE_SERVER || reply.getStratum() == 0
					|| reply.getTransmitTimeStamp().ntpValue() == 0 || info.getOffset() == null) {
				return false;
			}
			// The return time is the local clock at arrival. The offset moves it to the server's
			// clock: return 1000 with offset 250 gives 1250.
			mNtpTime = info.getReturnTime() + info.getOffset();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			// Closing here releases the socket on every path.
			client.close();
		}
	}

	/** The server's time at the answer, in ms since 1970. */
	public long getNtpTime() {
		return mNtpTime;
	}
}
