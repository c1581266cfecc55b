/*
 * Reads memory and hardware facts. Per-process private dirty and PSS values come from
 * ActivityManager. Free and total memory come from /proc/meminfo, and a usage percentage is
 * derived from them. The kernel version comes from /proc/version and the first two /proc/cpuinfo
 * lines supply CPU text. Most methods fall back to zeros or empty strings rather than throwing.
 */
package com.solrovia.toolbox.utils;

import android.app.ActivityManager;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SystemStats {

    /**
     * get private dirty memory(PD) that other process count can't sharing,for
     * get how much memory can release after kill the process
     */
    public static int getPrivateDirtyMemory(ActivityManager am, int pid) {
        if (am != null) {
            // The single pid is wrapped in an array, so only the first MemoryInfo entry is read.
            Debug.MemoryInfo[] minfo = am.getProcessMemoryInfo(new int[]{
                    pid
            });
            return minfo != null ? minfo[0].getTotalPrivateDirty() : 0;
        }
        return 0;
    }

    /**
     * get process proportional set size(pss) memory that other process sharing.
     * show how much memory usage the process after be killed
     */
    public static int[] getProcessPssValues(ActivityManager am, int[] pids) {
        if (am != null && pids != null) {
            Debug.MemoryInfo[] minfo = am.getProcessMemoryInfo(pids);
            if (minfo != null) {
                // One PSS value is produced per returned entry, in the order of the pids passed
                // in.
                int[] pssvalues = new int[minfo.length];
                for (int i = 0; i < minfo.length; i++) {
                    pssvalues[i] = minfo[i].getTotalPss();
                }
                return pssvalues;
            }
        }
        // The fallback always has two zeros, whatever the number of pids requested.
        return new int[] {
                0, 0
        };
    }

    /**
     * get memory free return a array [free, total]
     */
    public static int[] getMemoryInfo() {
    	FileReader mReader = null;
        try {

            mReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(mReader);
            String line;
            int free = 0, total = 0, keycount = 0;
            // Free memory is MemFree plus the first line containing "Cached". For example,
            // MemTotal 2000000, MemFree 300000 and Cached 500000 give [800000, 2000000].
            while ((line = reader.readLine()) != null) {
                // MEM total
                if (line.contains("MemTotal")) {
                    keycount++;
                    total = NumberParser.parse(line, 0);
                }
                // free
                else if (line.contains("MemFree")) {
                    keycount++;
                    free += NumberParser.parse(line, 0);
                }
                // cached
                else if (line.contains("Cached")) {
                    keycount++;
                    free += NumberParser.parse(line, 0);
                }
                // Reading stops once three matching lines are seen, so any later "Cached" lines
                // are not added.
                if (keycount == 3)
                    break;
            }
            // If either sum is zero or less, [0, 0] is returned instead of a partial result.
            return (free > 0 && total > 0) ? new int[] {
                    free, total
            } : new int[] {
                    0, 0
            };
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }finally {
        	FileRemover.closeQuietly(mReader);
        }
        return new int[] {
                0, 0
        };
    }

    public static int getMemoryUsagePercent(){
    	int[] memInfo = getMemoryInfo();
		int memTotal = memInfo[1];
		int memUsed = memInfo[1] - memInfo[0];
		
		// Integer division truncates. For example, free 800000 and total 2000000 give used
		// 1200000, so 1200000 * 100 / 2000000 = 60. A [0, 0] read gives 0.
		return memTotal!=0 ? memUsed * 100 / memTotal : 0;
    }
    
    //内核版本
    public static String getKernelVersion(){
    	String kernelVersion = "";                   
		InputStream inputStream = null;   
		try {   
			inputStream = new FileInputStream("/proc/version");   
		} catch (FileNotFoundException e) {   
		    e.printStackTrace();   
		    return kernelVersion;
		}   
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8 * 1024);   
		String info = "";   
		String line = "";   
		try {   
		    // Lines are joined with no separator between them.
		    while ((line = bufferedReader.readLine()) != null){   
		        info += line;
		    }   
		} catch (IOException e) {   
		    e.printStackTrace();   
		} finally {   
		    try {   
		        bufferedReader.close();   
		        inputStream.close();   
		    } catch (IOException e){   
		        e.printStackTrace();   
		    }   
		}   
		try {   
		    // Parse the version.   
		    if (info != "") {
		        // The version is the text after the first "version " up to the next space. For
		        // example, "Linux version 4.14.1 (gcc ...)" yields "4.14.1".
		        final String keyword = "version ";
		        int index = info.indexOf(keyword);   
		        line = info.substring(index + keyword.length());   
		        index = line.indexOf(" ");   
		        kernelVersion = line.substring(0, index);   
		    }   
		} catch (IndexOutOfBoundsException e) {   
		    e.printStackTrace();   
		}
		return kernelVersion;
    }
    
    //CPU信息
    public static String[] getCpuInfo(){  
        String cpuInfoPath = "/proc/cpuinfo";  
        String line="";  
        String[] cpuInfo={"",""};  
        String[] words;
        FileReader fr = null;
        BufferedReader reader = null; 
		try {
			fr = new FileReader(cpuInfoPath);
			reader = new BufferedReader(fr, 8192);  
			// The first line is split on whitespace, and the words from the third onward are
			// joined with trailing spaces into cpuInfo[0]. For example, "Processor : ARMv7 rev 1"
			// gives "ARMv7 rev 1 ".
			line = reader.readLine();  
			words = line.split("\\s+");  
			for (int i = 2; i < words.length; i++) {  
			    cpuInfo[0] = cpuInfo[0] + words[i] + " ";  
			}  
			line = reader.readLine();  
			words = line.split("\\s+");  
			// Only the third word of the second line is kept in cpuInfo[1].
			cpuInfo[1] += words[2];  
			reader.close();
		} catch (IOException e) {  
		} finally {  
			try {
				if (fr != null) fr.close();
				if (reader != null) reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}  
        return cpuInfo;  
    }  
}
