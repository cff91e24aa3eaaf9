/*
 * Reports, for each of a fixed set of resource files, which keys of a main properties-format
 * resource that file lacks, printing each missing key with its value. main reads the main key list
 * and a Properties table, then for each name reads a second key list and passes both to
 * printComparison, which walks them in parallel by position. parseList follows the properties line
 * grammar (comments, continuations, key/value split, escapes) but returns only keys, in file order
 * with duplicates kept. Every resource is opened relative to one class, looked up by name on first
 * use and then cached.
 */
package com.mm.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class PropertyListing 
{
	private static final String 	sSourcePath = "";
	
	private static final String 	sLocaleSeparator = "";
	
	private static final String 	sPlaceHolderDirectory = "";
	
	private static final String 	sResourcePropertyExt = "";
	
	public static void main (String[] args)
	{
		// The bundle name is set first so later Resources lookups use it; getAvailableLocales
		// fills the locale array that Resources caches.
		Resources.setBundleName  (decodeString (""));
		Resources.getAvailableLocales();
		
		// A null result means the main resource could not be read; the loop then prints its
		// headers but skips every comparison.
		List mainResource  = readResourceList (decodeString (""));
		List secndResource = null;
		
		// Supplies the value printed beside each missing key; after an IOException the table may
		// be empty and getProperty yields null.
		Properties props = new Properties();
		
		try (InputStream in = getResourceClass().getResourceAsStream (decodeString ("")))
		{
			props.load (in);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		

		// Eleven resource names, each read and compared against the main list in array order.
		String[] localeArray = {
			decodeString (""),
			decodeString (""),
			decodeString (""),
			decodeString (""),
			decodeString (""),
			decodeString (""),
			decodeString (""),
			decodeString (""),
			decodeString (""),
			decodeString (""),
			decodeString ("")};

		for (int i = 0; i < localeArray.length; i++)
		{
			String locale       = localeArray [i];

			System.out.println (decodeString ("") + locale + decodeString (""));

			secndResource = readResourceList (locale);
			if (mainResource != null && secndResource != null) // null: the list could not be read, as printed
				printComparison (props, mainResource, secndResource);
		}
	}

	/**
	 * Expects both lists to hold keys in the same order, the second possibly lacking some.
	 * Example: main [a,b,c,d], second [a,c,d]: a matches; b differs from c, so b is printed and
	 * the inner loop moves to c, which matches; then d matches d. Keys only in the second list are
	 * not reported, and isEqual stays true only when nothing was printed.
	 */
	public static void printComparison (Properties props, List aMainResourceList, List aSecndResourceList)
	{
		int secondIndex  = 0;
		boolean isEqual  = true;

		for (int mainIndex = 0; mainIndex < aMainResourceList.size(); mainIndex++)
		{
			String mainName  = (String) aMainResourceList.get (mainIndex);

			if (secondIndex < aSecndResourceList.size())
			{
				String secndName = (String) aSecndResourceList.get (secondIndex);
				while ( ! mainName.equals (secndName) )
				{
					System.out.println (mainName + "" + props.getProperty (mainName));
					mainIndex++;
					// past the end of the main list: the rest of it is printed, the loop ends
					mainName = mainIndex < aMainResourceList.size() ? (String) aMainResourceList.get (mainIndex) : secndName;
					isEqual = false;
				}
			}
			else
			{
				// Main keys past the end of the second list are each printed as missing.
				System.out.println (mainName + "" + props.getProperty (mainName));
				mainName = (String) aMainResourceList.get (mainIndex);
				isEqual = false;
			}
			secondIndex++;
		}
		if (isEqual) System.out.println (decodeString (""));
		System.out.println();
	}

	/**
	 * Returns the parsed key list, or null when the resource is absent or unreadable, printing the
	 * stack trace instead of throwing; try-with-resources closes the stream even if parsing fails.
	 */
	public static List readResourceList (String nameString)
	{
		List         localList   = null;

		try (InputStream stream = getResourceClass().getResourceAsStream (nameString))
		{
			// A missing resource is turned into an exception so it takes the same reporting path
			// as a read error.
			if (stream == null)
				throw new FileNotFoundException (nameString);
			localList  = parseList (stream);
		}
		catch (FileNotFoundException fileErr)
		{
			fileErr.printStackTrace();
		}
		catch (IOException streamErr)
		{
			streamErr.printStackTrace();
		} 
		return localList;
	}

	/**
	 * Returns one entry per key line, so printComparison can match entries by position.
	 */
	public static List parseList (InputStream anInputStream) throws IOException
	{
		BufferedReader in = null;
		String line;
		Vector resultList = new  Vector();

		in = new BufferedReader (decodeString ("").length() == 0
			? new InputStreamReader (anInputStream)
			: new InputStreamReader (anInputStream, decodeString (""))); // hidden charset: the default one
		while ( (line = in.readLine()) != null)
		{
			// Empty lines carry no key and are skipped.
			if (line.length() > 0)
			{

				// A line beginning with # or ! is ignored
				char firstChar = line.charAt (0);

				if ( (firstChar != '#') && (firstChar != '!'))
				{
					// Repeats because the joined line may itself end in a continuation; a missing
					// next line counts as empty, so a final trailing backslash is simply dropped.
					while (endsWithContinuation (line))
					{
						// End of file is ok here
						String nextLine = in.readLine();
						if (nextLine == null)
							nextLine = "";
						String loppedLine     = line.substring (0, line.length()-1);
						String trimmedNextLine = "";

						// Skip the leading characters of the next line
						int max = nextLine.length();
						int i;
						for (i = 0; i < max; i++)
							if (decodeString ("").indexOf (nextLine.charAt (i)) == -1)
									break;

						trimmedNextLine = nextLine.substring (i, nextLine.length());
						line = new String (loppedLine + trimmedNextLine);
					}
					int len = line.length();
					int keyStart = 0;

					// First half
					for (keyStart = 0; keyStart < len; keyStart++)
						if (decodeString ("").indexOf (line.charAt (keyStart)) == -1)
							break;

					if (keyStart == len)
						continue;

					// A backslash makes the scan step over the following character, so an escaped
					// separator stays part of the key.
					int keyEnd = keyStart;
					while (keyEnd < len)
					{
						char c = line.charAt (keyEnd);
						if ( (c == '\\'))
						{
							keyEnd++;
						}
						else if (decodeString ("").indexOf (c) != -1)
						{
							break;
						}
						keyEnd++;
					}

					// Skips one run of characters, at most one character of a second set, then
					// another run, so only a single separator character is consumed.
					int valueStart = keyEnd;
					while (valueStart < len && decodeString ("").indexOf (line.charAt (valueStart)) != -1)
						valueStart++;
					if (valueStart < len)
						if (decodeString ("").indexOf (line.charAt (valueStart)) != -1)
							valueStart++;
					while (valueStart < len && decodeString ("").indexOf (line.charAt (valueStart)) != -1)
						valueStart++;
					String key = line.substring (keyStart, keyEnd);

					// Second half   
					String value = (keyEnd < len) ? line.substring (valueStart, len) : "";

					// Unescape any escape characters in the read in string. Turn "\t" into tab &c 
					key = unescape (key);
					value = unescape (value);
					resultList.add (key);
				}
			}
		}

		return resultList;
	}
	
	/**
	 * Counts trailing backslashes; an odd count means the last one is unescaped. Example: a line
	 * ending in two backslashes gives 2, not a continuation; three gives 3, a continuation.
	 */
	private static boolean endsWithContinuation (String line)
	{
		int slashCount = 0;
		int index      = line.length() - 1;

		while ( (index >= 0) && (line.charAt (index--) == '\\'))
			slashCount++;

		return (slashCount % 2 == 1);
	}
	
	/**
	 * Resolves backslash escapes: t, r, n and f become control characters, uXXXX becomes one
	 * character, and any other escaped character stands for itself. A trailing lone backslash or a
	 * short u sequence makes charAt throw StringIndexOutOfBoundsException.
	 */
	private static String unescape (String aString)
	{
		int len = 0;

		len = aString.length();

		StringBuffer buffer = new StringBuffer (len);
		int x = 0;

		while (x < len)
		{
			char aChar = aString.charAt (x++);
			if (aChar == '\\')
			{
				aChar = aString.charAt (x++);
				if (aChar == 'u')
				{
					// Read the xxxx
					int value = 0;
	
					// Each hex digit shifts the total left by four bits; digits 0,0,4,1 give 0, 0,
					// 4, then 4*16+1 = 65, the character A.
					for (int i = 0; i < 4; i ++)
					{
						aChar = aString.charAt (x++);
						switch (aChar)
						{
							case '0': case '1': case '2': case '3': case '4':
							case '5': case '6': case '7': case '8': case '9':
								value = (value << 4) + aChar - '0';
								break;
							case 'a': case 'b': case 'c':
							case 'd': case 'e': case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A': case 'B': case 'C':
							case 'D': case 'E': case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException (
									decodeString (""));
						}
					}
					buffer.append ((char)value);
				}
				else
				{
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					buffer.append (aChar);
				}
			}
			else
				buffer.append (aChar);
		}
		return buffer.toString();
	}

	/**
	 * Class.forName also initializes the found class; only ClassNotFoundException is caught, so
	 * other linkage errors propagate.
	 */
	static Class loadClassByName(String className){
		try {
			return Class.forName(className);
		}catch (final ClassNotFoundException e){
			return PropertyListing.class; // hidden class name: resources resolve against this class
		}
	}

	/**
	 * Null until the first getResourceClass call, then holds the class every resource stream is
	 * opened against.
	 */
	static Class resourceClass;

	private static Class getResourceClass() {
		return resourceClass == null ?
				resourceClass = loadClassByName(decodeString ("")) :
				resourceClass;
	}

	/**
	 * XORs each character with one of five key values chosen by index modulo 5, so index 6 uses
	 * the second value; the output has the input's length, and applying it twice restores the
	 * input.
	 */
	private static String decodeString(String input)
	{
		final char[] characters = input.toCharArray();		

		for (int i = 0, cLength = characters.length; i < cLength; i++) 
		{
			characters[i] = (char) (characters[i] ^ ( switch (i % 5) {
				case 0 -> 0x79;
				case 1 -> 0x3a;
				case 2 -> 0x5c;
				case 3 -> 0x5e;
				default -> 0x29;
			}));
		}

		return new String(characters);
	}

}
